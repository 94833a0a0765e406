package com.privirix.lib;

import android.content.Context;
import android.content.pm.PackageManager;

////////////////////////////////////////////////////////////////////////////////
public final class PackageUtils {
	/**
	 * True only if the package manager knows the package; an unknown name arrives as
	 * NameNotFoundException and maps to false.
	 */
	public static boolean isAppInstalled(Context ctx, String packageName) {
		PackageManager localPackageManager = ctx.getPackageManager();
		boolean bool = false;
		try {
			localPackageManager.getPackageInfo(
					packageName, PackageManager.GET_ACTIVITIES);
			bool = true;
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
			return false;
		}
		return bool;
	}
}
