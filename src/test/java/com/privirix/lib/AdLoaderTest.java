/*
 * Checks two steps on the ad configuration path. The first is that AdLoader turns the stored
 * enter, exit and top entries into its three static lists. The second is that ConfigFetcher
 * reports a config it cannot download as null. The NoConfig rule keeps any downloaded config out,
 * so only the preferences each test writes count.
 */
package com.privirix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Joins the package names with single spaces and trims the last one, so a whole list compares
	 * as one string; an empty list gives an empty string.
	 */
	private static String packages(ArrayList<AdLoader.AdItem> items) {
		StringBuilder names = new StringBuilder();
		for (AdLoader.AdItem item : items) {
			names.append(item.packageName).append(' ');
		}
		return names.toString().trim();
	}

	@Rule
	public final ConfigServer.NoConfig noConfig = new ConfigServer.NoConfig();

	@Test
	public void listsKeepOrderAndSkipIncompleteOrInstalledEntries() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "org.example.installed";
		shadowOf(context.getPackageManager()).installPackage(installed);
		// Fields are split on semicolons, with the package first and the description fourth. The
		// expected lists show that an entry lacking either field, or naming an installed package,
		// is dropped. A gap such as the absent enter3 does not stop enter4 from being read.
		PrefsHelper.setString(context, "enter0", "org.example.a;A;;Ad A");
		PrefsHelper.setString(context, "enter1", "org.example.short;Short;;");
		PrefsHelper.setString(context, "enter2", "org.example.installed;Installed;;Here already");
		PrefsHelper.setString(context, "enter4", "org.example.b;B;;Ad B");
		PrefsHelper.setString(context, "exit0", ";Nameless;;No package");
		PrefsHelper.setString(context, "exit1", "org.example.e;E;;Ad E");
		PrefsHelper.setString(context, "top0", "org.example.t;T;;Ad T");
		// top10 lies past the indices that are read, so it is expected in no list.
		PrefsHelper.setString(context, "top10", "org.example.late;Late;;Past the tenth");
		new AdLoader(context, null).run();
		assertEquals("org.example.a org.example.b", packages(AdLoader.enterAds));
		// Each later list is expected to hold its own entries followed by the earlier list's: exit
		// is exit then enter, and top is top, then exit, then enter.
		assertEquals("org.example.e org.example.a org.example.b", packages(AdLoader.exitAds));
		assertEquals("org.example.t org.example.e org.example.a org.example.b", packages(AdLoader.topAds));
		assertEquals("Ad E", AdLoader.exitAds.get(0).description);
	}

	@Test
	public void configFetchGivesNullWhenTheConfigCannotBeHad() throws Exception {
		// Starts as a non-null object so that only a null from the callback ends the wait; if no
		// callback comes, the wait runs its full ten seconds and the assertion below fails.
		final JSONObject[] received = { new JSONObject() };
		ConfigFetcher.fetch(context, new ConfigFetcher.ConfigCallback() {
			@Override
			public void onConfigReceived(JSONObject json) {
				// Fails if the result is delivered on any thread other than the main looper's.
				assertEquals(Looper.getMainLooper(), Looper.myLooper());
				received[0] = json;
			}
		});
		ConfigServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return received[0] == null;
			}
		});
		assertNull(received[0]);
	}
}
