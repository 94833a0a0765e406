/*
 * Wires an activity to an ad library. On creation it records app info, starts an AdLoader on a new
 * background thread and makes an AdManager. It then forwards every resume and every Back press to
 * that manager.
 */
package com.example.adsdemo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.privirix.lib.AdLoader;
import com.privirix.lib.AdManager;
import com.privirix.lib.AppRater;

/**
 * An app's main activity that uses the ad library: startup ads on start, exit ads on Back.
 */
public class ExampleActivity extends Activity {

	/**
	 * Made with the activity on the main thread, so whatever is posted to it runs on that thread,
	 * even when posted from the loader's thread.
	 */
	private final Handler handler = new Handler();

	private AdManager adManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppRater.initAppInfo(this);
		new Thread(new AdLoader(this, handler)).start();
		adManager = new AdManager(this, handler, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adManager.onResume();
	}

	@Override
	public void onBackPressed() {
		adManager.handleExit("adexit1", true);
	}
}
