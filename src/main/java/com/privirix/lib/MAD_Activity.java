/*
 * Holds the static strings that the library reads: four ids for the app to set, and configUrl,
 * which ConfigFetcher reads again at each download, so a new value set before the next download is
 * the one used.
 */
package com.privirix.lib;

////////////////////////////////////////////////////////////////////////////////
/**
 * The keys and addresses that an app using the library sets before it creates an AdLoader or an
 * AdManager. The keys are placeholders; the config address is the config stand-in on this machine.
 */
public final class MAD_Activity {

	public static String mobileCoreDevHash = "YOUR-MOBILECORE-DEV-HASH";

	public static String startAppDevId = "YOUR-STARTAPP-DEV-ID";

	public static String startAppAppId = "YOUR-STARTAPP-APP-ID";

	public static String publisherName = "YOUR-PUBLISHER-NAME";

	/**
	 * Where ConfigFetcher downloads the ad config, one JSON object, from: stubs/config served on
	 * this machine (see the README).
	 */
	public static String configUrl = "http://localhost:8000/config.json";
}
