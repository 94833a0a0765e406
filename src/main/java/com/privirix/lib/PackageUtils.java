/*
 * Reports whether a package is installed: getPackageInfo throws NameNotFoundException for an
 * unknown package, which maps to false.
 */
package com.privirix.lib;

import android.content.Context;
import android.content.pm.PackageManager;

////////////////////////////////////////////////////////////////////////////////
public final class PackageUtils {
	public static boolean isAppInstalled(Context ctx, String packageName) {
		PackageManager packageManager = ctx.getPackageManager();
		boolean installed = false;
		try {
			packageManager.getPackageInfo(
					packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return installed;
	}
}
