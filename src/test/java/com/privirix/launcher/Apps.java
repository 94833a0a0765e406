/*
 * Helpers for the tests that fill Robolectric's package manager with launchable activities before
 * the launcher starts, and that run the main looper forward. Install registers a component with
 * its label, its icon and a MAIN/LAUNCHER intent filter. installFavorites walks the default
 * workspace XML and installs each named app. Start installs the favourites and only then builds
 * the activity, because the launcher loads its apps while it is being set up.
 */
package com.privirix.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;

/**
 * Does the device's part: installs launchable apps into Robolectric's package manager.
 */
final class Apps {

	/**
	 * Installs a launchable activity with its label and, when icon is not 0, an icon among the
	 * platform's drawables.
	 */
	static void install(Context context, String packageName, String className, String label, int icon) {
		ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
		ComponentName component = new ComponentName(packageName, className);
		// Reuses an activity that is already registered, so installing the same component again
		// only replaces its label and icon.
		ActivityInfo info = packageManager.addActivityIfNotPresent(component);
		info.nonLocalizedLabel = label;
		info.icon = icon;
		if (icon != 0) {
			// Maps the package to the system resources, so that an android.R.drawable id used as
			// the icon can be loaded under that package.
			ShadowPackageManager.resources.put(packageName, Resources.getSystem());
		}
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// The MAIN action with the LAUNCHER category is what makes the activity appear among the
		// launchable apps.
		packageManager.addIntentFilterForActivity(component, filter);
	}

	/**
	 * Starts the home screen as Android does, with the favourites' apps installed.
	 */
	static MainActivity start() throws Exception {
		installFavorites(RuntimeEnvironment.getApplication());
		// setup() drives the activity through create, start, resume and visible, so the home
		// screen is built and laid out on return.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Runs the main thread's animations and messages for a second.
	 */
	static void idle() {
		// Moves the paused main looper's clock forward a second and runs every task that falls
		// due, which lets animations of up to a second finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Installs every app that default_workspace.xml names, but for this app's own.
	 */
	static void installFavorites(Context context) throws Exception {
		XmlResourceParser parser = context.getResources().getXml(R.xml.default_workspace);
		for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			// Attributes are read only on start tags; any tag that carries a packageName attribute
			// counts as a favourite, whatever its name.
			String packageName = type == XmlPullParser.START_TAG ? parser.getAttributeValue(null, "packageName") : null;
			if (packageName != null && !packageName.equals(context.getPackageName())) {
				install(context, packageName, parser.getAttributeValue(null, "className"),
						parser.getAttributeValue(null, "title"), 0);
			}
		}
	}
}
