/*
 * Reports whether Wi-Fi or mobile data is connected or still connecting; a network type with no
 * info counts as not connected.
 */
package com.privirix.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

////////////////////////////////////////////////////////////////////////////////
public final class NetworkUtils {

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo gprsInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// Mobile overwrites Wi-Fi when both are up; only whether the value is non-zero matters.
		int connectType = 0;
		if (netInfo != null) {
			NetworkInfo.State wifi = netInfo.getState();
			if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
				connectType = 1; // Wifi
			}
		}
		if (gprsInfo != null) {
			NetworkInfo.State gprs = gprsInfo.getState();
			if (gprs == NetworkInfo.State.CONNECTED || gprs == NetworkInfo.State.CONNECTING) {
				connectType = 2; // Gprs
			}
		}

		return connectType != 0;
	}

}
