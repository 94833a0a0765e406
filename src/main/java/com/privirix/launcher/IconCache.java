/*
 * Builds launcher icon bitmaps and labels for activity components and caches them per
 * ComponentName. An icon is looked up first in a built-in map of bundled mipmaps, keyed by short
 * component name or by title. Failing that, it comes from the app's own icon resource, and last
 * from the system default app icon. Labels come from a caller-supplied label cache or from
 * ResolveInfo.loadLabel, which then fills that cache. Every public method that reads or changes
 * the map holds its lock and goes through getCacheEntry; a title-only request builds a fresh icon
 * that is never cached.
 */
package com.privirix.launcher;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public final class IconCache {

	/**
	 * Bundled icons, paired by index with iconLabels in ResourceIconMap; both arrays hold 23
	 * entries, so adding an icon means adding its key at the same position.
	 */
	private static int[] iconResources = { 
		R.mipmap.calculator,
		R.mipmap.mms, 
		R.mipmap.fakecalendar, 
		R.mipmap.gallery,
		R.mipmap.camera, 
		R.mipmap.video, 
		R.mipmap.map, 
		R.mipmap.weather,
		R.mipmap.notelist, 
		R.mipmap.deskclock, 
		R.mipmap.appstore,
		R.mipmap.gamecenter, 
	    R.mipmap.settings,
	    R.mipmap.dialer,
	    R.mipmap.mail,
		R.mipmap.browser,
		R.mipmap.music, 
		R.mipmap.icon_2048,
		R.mipmap.icon_2048,
		R.mipmap.launcher_setting,
		R.mipmap.greatapps,
		R.mipmap.ad_gallery,
		R.mipmap.ad_market
		};

	/**
	 * Keys are either a component's short flattened name or a display title; two keys share
	 * icon_2048, so both the title and the package key find it.
	 */
	private static String[] iconLabels = new String[] { 
		"com.android.calculator2/.Calculator",
		"Messages",
		"Calendar", 
		"Photos",
		"Camera", 
		"Videos",
		"Maps", 
		"Weather",
		"Notes", 
		"Clock", 
		"App Store", 
		"Game Center", 
		"Settings",
		"Phone", 
		"Mail", 
		"Safari",
		"Music", 
		"i2048", 
		"com.privirix.game2048",
		"Launcher Settings",
		"Great Apps",
		"Top Apps",
		"Top Games"
		};

	private static ResourceIconMap iconMap = new ResourceIconMap(iconResources, iconLabels);

	private static final class Entry {
		public Bitmap icon;

		public String label;
	}

	/**
	 * Map from ComponentName to Entry.
	 */
	private final HashMap<ComponentName, Entry> cache = new HashMap<ComponentName, Entry>(50);

	private final LauncherApplication context;

	private final PackageManager packageManager;

	/**
	 * Launcher large-icon density; every drawable in this class is loaded at this density.
	 */
	private int density;

	/**
	 * Rendered once from the system default app icon; isDefaultIcon matches only this instance.
	 */
	private final Bitmap defaultIcon;

	public IconCache(LauncherApplication context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		this.context = context;
		packageManager = context.getPackageManager();
		density = activityManager.getLauncherLargeIconDensity();

		// density must be set before getting the default icon
		defaultIcon = makeDefaultIcon();
	}

	private Bitmap makeDefaultIcon() {
		Drawable d = getDefaultIcon().drawable;
		// A drawable without an intrinsic size reports -1; clamping to 1 keeps createBitmap from
		// rejecting a zero or negative size.
		Bitmap b = Bitmap.createBitmap(Math.max(d.getIntrinsicWidth(), 1),
				Math.max(d.getIntrinsicHeight(), 1),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		d.setBounds(0, 0, b.getWidth(), b.getHeight());
		d.draw(c);
		c.setBitmap(null);
		return b;
	}

	/**
	 * Remove any records for the supplied ComponentName.
	 */
	public final void remove(ComponentName componentName) {
		synchronized (cache) {
			cache.remove(componentName);
		}
	}

	/**
	 * Empty out the cache.
	 */
	public final void clear() {
		synchronized (cache) {
			cache.clear();
		}
	}

	/**
	 * Fill in "application" with the icon and label for "info."
	 */
	public final void cacheIcon(ItemInfo application, ResolveInfo info, HashMap<Object, CharSequence> labelCache) {
		synchronized (cache) {
			// Every item for the same component gets the same label string and the same Bitmap
			// instance from the cached entry.
			Entry entry = getCacheEntry(application.componentName, info, labelCache, null);

			application.title = entry.label;
			application.icon = entry.icon;
		}
	}

	/**
	 * Returns a Bitmap representing the Intent
	 */
	public final Bitmap getIntentIcon(Intent intent, CharSequence label) {
		Bitmap result;
		synchronized (cache) {

			try {
				ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
				ComponentName component = intent.getComponent();

				// The cache is keyed by component, so an intent that names none, or that resolves
				// to no activity, gets the shared default bitmap.
				if (resolveInfo == null || component == null) {
					result = defaultIcon;
				} else {
					result = getCacheEntry(component, resolveInfo, null, label).icon;
				}
			} catch (Exception e) {
				// Any failure while resolving drops to the title-only path, which picks the
				// built-in icon matching label and does not cache it.
				result = getCacheEntry(null, null, null, label).icon;
			}
		}

		return result;
	}

	public final Bitmap getActivityIcon(ComponentName componentName, ResolveInfo resolveInfo, HashMap<Object, CharSequence> labelCache) {
		Bitmap bitmap = null;
		synchronized (cache) {
			// Unlike getIntentIcon, missing input yields null rather than the default bitmap.
			if (resolveInfo != null && componentName != null) {
				bitmap = getCacheEntry(componentName, resolveInfo, labelCache, null).icon;
			}
		}

		return bitmap;
	}

	/**
	 * Returns true if the given bitmap is the default icon.
	 */
	public final boolean isDefaultIcon(Bitmap icon) {
		return defaultIcon == icon;
	}

	/**
	 * Gets the cache entry for the given component, creating it if needed.
	 * If only a title is given, the icon is taken from the built-in icon map
	 * and the entry is not cached.
	 * 
	 * @param componentName
	 *            The component the entry is cached under.
	 * @param info
	 *            The specified resolve info instance.
	 * @param labelCache
	 *            Reusable hashmap to cache result of
	 *            resolveInfo.loadLabel(packageManager).
	 * @param title
	 *            Title used to look up a built-in icon.
	 * @return A cache entry.
	 */
	private Entry getCacheEntry(ComponentName componentName, ResolveInfo info, HashMap<Object, CharSequence> labelCache, CharSequence title) {
		Entry entry;

		// This path needs componentName, info and labelCache all null plus a title; the exception
		// branch of getIntentIcon is the only call here that passes all three nulls.
		if (componentName == null && info == null && labelCache == null && title != null) {
			entry = new Entry();
			// A title that is not in the map, and is not "Calendar", keeps the system default icon.
			ResourceIconMap.IconResult cachedIcon = getDefaultIcon();

			int resourceId = iconMap.getResourceId("", title);
			if (resourceId != -1) {
				cachedIcon = getIconForResource(context.getResources(), resourceId);
				// Built-in map icons have fromResource cleared, unlike icons returned straight
				// from getIconForResource.
				cachedIcon.fromResource = false;
			}
			String titleString = "";
			// Calendar swaps its mapped icon for mipmap.calendar and is the only title handed to
			// createIcon as text; for example, Maps gets mipmap.map with empty text.
			if (title.equals("Calendar")){
				titleString = "Calendar";
				cachedIcon = getIconForResource(context.getResources(), R.mipmap.calendar);
				cachedIcon.fromResource = false;
			}
			entry.icon = IconUtils.createIcon(cachedIcon.drawable, titleString, context);
		} else {
			// A cached entry is returned unchanged, so an updated app needs remove or clear before
			// its icon or label is rebuilt.
			entry = cache.get(componentName);
			if (entry == null) {
				entry = new Entry();
				cache.put(componentName, entry);

				// Labels are cached under the component derived from info, which need not equal
				// the key the entry is stored under.
				ComponentName infoComponent = LauncherModel.getComponentName(info);

				// Check the label cache
				if (labelCache != null && labelCache.containsKey(infoComponent)) {
					entry.label = labelCache.get(infoComponent).toString();
				} else {
					entry.label = info.loadLabel(packageManager).toString();
					if (labelCache != null) {
						labelCache.put(infoComponent, entry.label);
					}
				}
				if (entry.label == null) {
					entry.label = info.activityInfo.name;
				}
				ResourceIconMap.IconResult cachedIcon = getComponentIcon(infoComponent, info.activityInfo, title);

				entry.icon = IconUtils.createIcon(cachedIcon.drawable, componentName.getPackageName(), context);
			}
		}
		return entry;
	}

	private ResourceIconMap.IconResult getComponentIcon(ComponentName componentName, ActivityInfo info, CharSequence title) {
		ResourceIconMap.IconResult result = null;
		if (componentName != null) {
			// Example: com.android.calculator2/com.android.calculator2.Calculator flattens to
			// com.android.calculator2/.Calculator, which the map resolves to mipmap.calculator
			// before the app's own icon is tried.
			String key = componentName.flattenToShortString();

			int resource = iconMap.getResourceId(key, title);
			if (resource != -1) {
				result = getIconForResource(context.getResources(), resource);
				result.fromResource = false;
				return result;
			}
		}
		Resources resources = null;
		try {
			// A package that cannot be found leaves resources null and ends in the system default
			// icon.
			resources = packageManager.getResourcesForApplication(info.applicationInfo);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (resources != null) {
			int id = info.getIconResource();
			// Zero means neither the activity nor its application declares an icon.
			if (id != 0) {
				return getIconForResource(resources, id);
			}
		}
		return getDefaultIcon();
	}

	public final ResourceIconMap.IconResult getIconForResource(Resources resources, int resource) {
		Drawable d = null;
		try {
			// A missing resource is swallowed, and the result becomes the system default icon with
			// fromResource set.
			d = resources.getDrawableForDensity(resource, density);
		} catch (Resources.NotFoundException e) {
		}
		ResourceIconMap.IconResult result;
		if (d != null) {
			result = new ResourceIconMap.IconResult();
			result.drawable = d;
			result.fromResource = true;
		} else {
			result = getDefaultIcon();
		}
		return result;
	}

	public final ResourceIconMap.IconResult getDefaultIcon() {
		return getIconForResource(Resources.getSystem(), android.R.mipmap.sym_def_app_icon);
	}

}
