package com.startapp.android.publish;

import android.app.Activity;

/**
 * Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it shows no ads.
 */
public final class StartAppAd {

	public static void init(Activity activity, String devId, String appId) {
	}

	public StartAppAd(Activity activity) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}
}
