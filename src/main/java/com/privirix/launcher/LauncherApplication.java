/*
 * Creates one IconCache when the process's application starts and hands it out; getIconCache
 * returns null before onCreate has run.
 */
package com.privirix.launcher;

import android.app.Application;

/**
 * The manifest's application class. It holds the one IconCache of the process.
 */
public class LauncherApplication extends Application {

	private IconCache iconCache;

	@Override
	public void onCreate() {
		super.onCreate();
		iconCache = new IconCache(this);
	}

	public final IconCache getIconCache() {
		return iconCache;
	}
}
