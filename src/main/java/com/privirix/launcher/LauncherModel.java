/*
 * Builds the list of ItemInfo that MainActivity places, in two passes. The first parses
 * default_workspace for favourites, folders and their members; the second adds every other
 * launchable activity in the first free cells. A set of component names keeps any app from
 * appearing twice, and a set of "screen,x,y" keys keeps the second pass off cells the first has
 * taken.
 */
package com.privirix.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads what the home screen shows.
 */
public final class LauncherModel {

	/**
	 * The screen of an item in the dock.
	 */
	static final int DOCK = -1;

	public static ComponentName getComponentName(ResolveInfo info) {
		return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
	}

	/**
	 * The favourites and folders of R.xml.default_workspace whose apps resolve, each with the icon
	 * its title picks, then every other launchable app in the free cells, page after page.
	 */
	static ArrayList<ItemInfo> loadWorkspace(Context context, IconCache iconCache) {
		ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
		HashSet<ComponentName> placed = new HashSet<ComponentName>();
		HashSet<String> occupied = new HashSet<String>();
		XmlResourceParser parser = context.getResources().getXml(R.xml.default_workspace);
		try {
			// The folder whose tag is open; favourites met while it is set go into its contents
			// and get no cell of their own.
			ItemInfo folder = null;
			for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.END_TAG && parser.getName().equals("folder")) {
					folder = null;
				}
				// Skips the root favorites tag and every event that is not a start tag.
				if (type != XmlPullParser.START_TAG || parser.getName().equals("favorites")) {
					continue;
				}
				ItemInfo item = new ItemInfo();
				item.title = parser.getAttributeValue(null, "title");
				if (parser.getName().equals("folder")) {
					item.contents = new ArrayList<ItemInfo>();
				} else {
					item.componentName = new ComponentName(parser.getAttributeValue(null, "packageName"),
							parser.getAttributeValue(null, "className"));
					Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
							.setComponent(item.componentName);
					item.icon = iconCache.getIntentIcon(intent, item.title);
					// An intent that does not resolve gets the default icon: its app is not here.
					if (iconCache.isDefaultIcon(item.icon)) {
						continue;
					}
					placed.add(item.componentName);
					if (folder != null) {
						folder.contents.add(item);
						continue;
					}
				}
				// Every favourite outside a folder, and every folder, must carry integer screen, x
				// and y attributes; parseInt throws on a missing or non-numeric one.
				item.screen = Integer.parseInt(parser.getAttributeValue(null, "screen"));
				item.cellX = Integer.parseInt(parser.getAttributeValue(null, "x"));
				item.cellY = Integer.parseInt(parser.getAttributeValue(null, "y"));
				// Dock items use screen -1, which the fill loop never produces, so they never
				// block desktop cells.
				occupied.add(item.screen + "," + item.cellX + "," + item.cellY);
				items.add(item);
				if (item.contents != null) {
					folder = item;
				}
			}
		} catch (XmlPullParserException e) {
			// Parse and read errors become unchecked exceptions; the parser is closed either way.
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} finally {
			parser.close();
		}

		Resources res = context.getResources();
		int countX = res.getInteger(R.integer.cell_count_x);
		int countY = res.getInteger(R.integer.cell_count_y);
		HashMap<Object, CharSequence> labelCache = new HashMap<Object, CharSequence>();
		Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		int cell = 0;
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launchable, 0)) {
			ItemInfo item = new ItemInfo();
			item.componentName = getComponentName(info);
			// Skipped when already placed as a favourite or folder member, or when the package
			// manager lists it twice.
			if (!placed.add(item.componentName)) {
				continue;
			}
			iconCache.cacheIcon(item, info, labelCache);
			// The cell number maps to page, column and row: with 4 by 5 cells, cell 23 is page 1,
			// column 3, row 0. A failed add means the cell is taken, so the counter moves on; the
			// cell just claimed is passed over the same way for the next app.
			while (!occupied.add(cell / (countX * countY) + "," + cell % countX + "," + cell / countX % countY)) {
				cell++;
			}
			item.screen = cell / (countX * countY);
			item.cellX = cell % countX;
			item.cellY = cell / countX % countY;
			items.add(item);
		}
		return items;
	}
}
