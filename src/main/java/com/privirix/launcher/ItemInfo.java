/*
 * A plain mutable record of one launcher item, shared by reference between the model, the view
 * tags and folders; cellX and cellY are rewritten whenever a view is placed in a cell.
 */
package com.privirix.launcher;

import android.content.ComponentName;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One item of the home screen: an app, or a folder when contents is not null.
 */
public final class ItemInfo {

	public ComponentName componentName;

	public CharSequence title;

	public Bitmap icon;

	/**
	 * A desktop page, or LauncherModel.DOCK for the dock.
	 */
	public int screen;

	public int cellX;

	public int cellY;

	/**
	 * The folder's items; null for an app.
	 */
	public ArrayList<ItemInfo> contents;
}
