/*
 * Pulls cross-promotion ad entries from a fetched JSON config into preferences, then rebuilds
 * three shared static lists from those preferences, skipping apps that are already installed. The
 * constructor starts the fetch, and its callback stores the keys and calls notifyLoaded.
 * notifyLoaded rebuilds the lists and sends messages 101, 102 and 103 to the handler, one for each
 * list that ended up non-empty. run repeats that rebuild from whatever is already stored, so it
 * can be posted without a new fetch. The lists and the bitmap cache are static, so AdManager and
 * GameListAdapter read the same data.
 */
package com.privirix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

////////////////////////////////////////////////////////////////////////////////
public final class AdLoader implements Runnable {

	/**
	 * One parsed entry; its four fields are taken in order from the ';'-separated stored string.
	 */
	public final class AdItem {
		public String packageName;
		public String title;
		public String iconKey;
		public String description;
	}

	/**
	 * Each reload replaces the contents wholesale instead of editing them in place.
	 */
	public static ArrayList<AdItem> enterAds = new ArrayList<AdItem>();
	public static ArrayList<AdItem> exitAds = new ArrayList<AdItem>();
	public static ArrayList<AdItem> topAds = new ArrayList<AdItem>();
	public static MemoryCache<String, Bitmap> bitmapCache = new MemoryCache<String, Bitmap>();

	public AdLoader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		ConfigFetcher.fetch(context, new ConfigFetcher.ConfigCallback() {

			@Override
			public void onConfigReceived(JSONObject json) {
				try {
					if (json != null) {
						int i;
						String curString;
						// Only keys present in the config are written, so keys missing from a new
						// config keep their previously stored values.
						for (i = 0; i < 5; i++) {
							if (json.has("enter" + i)) {
								curString = json.getString("enter" + i);
								PrefsHelper.setString(context, "enter" + i,
										curString);
							}
						}
						for (i = 0; i < 5; i++) {
							if (json.has("exit" + i)) {
								curString = json.getString("exit" + i);
								PrefsHelper.setString(context, "exit" + i,
										curString);
							}
						}
						for (i = 0; i < 20; i++) {
							if (json.has("top" + i)) {
								curString = json.getString("top" + i);
								PrefsHelper.setString(context, "top" + i,
										curString);
							}
						}
						// Reached only for a non-null config that parsed without a JSONException.
						notifyLoaded();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private Context context;
	private Handler handler;
	private boolean loaded = false;

	private void notifyLoaded() {
		reloadAds();
		loaded = true;
		if (handler != null) {
			// Exit and top lists include the entry ads, so a non-empty entry list causes all three
			// messages to be sent.
			if (enterAds.size() > 0) {
				handler.sendEmptyMessage(101);
			}
			if (exitAds.size() > 0) {
				handler.sendEmptyMessage(102);
			}
			if (topAds.size() > 0) {
				handler.sendEmptyMessage(103);
			}
		}
	}

	/**
	 * Order matters: exit gains the entry ads after its own load, and top gains the merged exit
	 * list, so 2 entry, 1 exit and 3 top entries end as lists of 2, 3 and 6 items.
	 */
	private synchronized void reloadAds() {
		loadAdList("enter", 5, enterAds, false);
		loadAdList("exit", 5, exitAds, true);
		loadAdList("top", 10, topAds, true);
		exitAds.addAll(enterAds);
		topAds.addAll(exitAds);
	}

	// Each stored entry is "packageName;title;iconKey;description".
	private void loadAdList(String keyPrefix, int size, ArrayList<AdItem> list,
			boolean preloadIcons) {
		ArrayList<AdItem> tmp = new ArrayList<AdItem>();
		for (int i = 0; i < size; i++) {
			String key = keyPrefix + i;
			String info = PrefsHelper.getString(context, key, "");
			// An unset key yields "", whose split has one element, so the length check below skips
			// it.
			String[] infos = info.split(";");
			if (infos == null || infos.length < 4 || infos[0].equals("")) {
				continue;
			}
			if (PackageUtils.isAppInstalled(context, infos[0])) {
				continue;
			}
			AdItem item = new AdItem();
			item.packageName = infos[0];
			item.title = infos[1];
			item.iconKey = infos[2];
			item.description = infos[3];
			tmp.add(item);
			if (preloadIcons) {
				ImageLoader loader = new ImageLoader();
				String drawableName = item.packageName;
				String iconKey = item.iconKey;
				if (!iconKey.equals("") && bitmapCache.get(iconKey) == null) {
					// Looks for a bundled drawable named after the package, so "com.example.game"
					// becomes "com_example_game"; the icon is downloaded on a low-priority thread
					// only when no such drawable exists.
					drawableName = drawableName.replace(".", "_");
					int id = context.getResources().getIdentifier(drawableName,
							"drawable", context.getPackageName());
					if (id != 0) {
						bitmapCache.put(iconKey, BitmapFactory.decodeResource(context.getResources(),
								id));
					} else {
						Thread thread = new ImageDownloadThread(loader, iconKey);
						thread.setPriority(Thread.MIN_PRIORITY);
						thread.start();
					}
				}
			}
		}
		// Entries are built in tmp first, so the shared list is cleared only once the new entries
		// are ready.
		list.clear();
		list.addAll(tmp);
	}

	@Override
	public void run() {
		notifyLoaded();
	}
}
