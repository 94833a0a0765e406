/*
 * Shows a one-time rating prompt and opens app-store pages through market URIs. initAppInfo must
 * run first so that openAppPage targets this app's package instead of the placeholder. The prompt
 * is suppressed once "dontshowagain" is set, and each of its three buttons sets it, so after any
 * answer it never appears again. Only "Love it!" opens the store page. Each open call catches
 * ActivityNotFoundException, so without a store client nothing happens.
 */
package com.privirix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;

////////////////////////////////////////////////////////////////////////////////
public final class AppRater {

	private static String tag = "Manager";

	/**
	 * Placeholders until initAppInfo overwrites them.
	 */
	public static String appName = "YOUR-APP-NAME";
	public static String packageName = "YOUR-PACKAGE-NAME";

	public static void initAppInfo(Activity activity) {
		appName = activity.getResources().getString(R.string.app_name);
		packageName = activity.getPackageName();
	}

	public static boolean isRatingDisabled(Context context) {
		return PrefsHelper.getBoolean(context, "dontshowagain", false);
	}

	/**
	 * Static so that the button listeners can dismiss the dialog they belong to.
	 */
	static AlertDialog dialog = null;

	public static boolean showRateDialog(final Activity activity) {

		// Returns false without showing anything when rating is disabled or the device is offline,
		// and true once the dialog is shown.
		if (isRatingDisabled(activity) || !NetworkUtils.isNetworkConnected(activity)) {
			return false;
		}

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);

		alertBuilder.setTitle("Do you like this app?");
		alertBuilder.setMessage("If you enjoy this app, please take a few seconds to rate it and help us");
		// Button roles do not follow the labels: "No, thanks" is the positive button and "Love
		// it!" the negative one, which is why the tint below targets BUTTON_NEGATIVE.
		alertBuilder.setPositiveButton("No, thanks",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PrefsHelper.setBoolean(activity,
								"dontshowagain", true);
						AppRater.dialog.dismiss();
					}
				});
		alertBuilder.setNegativeButton("Love it!",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppRater.dialog.dismiss();
						PrefsHelper.setBoolean(activity,
								"dontshowagain", true);
						openAppPage(activity);
					}
				});
		alertBuilder.setNeutralButton("Needs Work",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppRater.dialog.dismiss();
						PrefsHelper.setBoolean(activity,
								"dontshowagain", true);
					}
				});

		dialog = alertBuilder.create();
		dialog.show();
		// Tint the "Love it!" button green.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getBackground()
				.setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);

		return true;
	}

	public static void openAppPage(Context context) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			// No app-store client is installed: nothing opens.
		}
	}

	public static void openPublisherPage(Context context) {
		try {
			// Searches for MAD_Activity.publisherName; the overload below takes the name as an
			// argument instead.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:" + MAD_Activity.publisherName)));
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * publisherName is placed after "pub:" as the publisher name to search for.
	 */
	public static void openPublisherPage(Context context, String publisherName) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:" + publisherName)));
		} catch (ActivityNotFoundException e) {
		}
	}

	public static void openAppDetails(Context context, String packname) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse("market://details?id=" + packname));
		try {
			context.startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
