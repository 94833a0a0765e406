/*
 * Reads and writes boolean, string and long values by key in one shared-preferences file.
 * AdLoader, AdManager and AppRater use this store to keep config and state between runs. Each
 * getter returns its default when the key is absent; getLong takes no default argument and returns
 * 0.
 */
package com.privirix.lib;

import android.content.Context;
import android.content.SharedPreferences;

////////////////////////////////////////////////////////////////////////////////
public final class PrefsHelper {

	/**
	 * Every value lives in the "apprater" preferences file, opened private to the app. commit writes
	 * synchronously and blocks the calling thread until the write finishes.
	 */
	public static void setBoolean(Context context, String key, boolean value) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBoolean(Context context, String key,
			boolean defaultValue) {
		// contains is checked first, so an absent key yields defaultValue.
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		return prefs.contains(key) ? prefs.getBoolean(key, defaultValue)
				: defaultValue;
	}

	public static String getString(Context context, String key,
			String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		return prefs.contains(key) ? prefs.getString(key, defaultValue)
				: defaultValue;
	}

	public static void setString(Context context, String key, String value) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString(key, value);
		editor.commit();
	}

	public static long getLong(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		return prefs.contains(key) ? prefs.getLong(key, 0) : 0;
	}

	public static void setLong(Context context, String key, long value) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * Each setter gets a new editor, so each call commits one value on its own.
	 */
	private static SharedPreferences.Editor getEditor(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		return prefs.edit();
	}

}
