package com.privirix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

	@BeforeClass
	public static void serve() throws Exception {
		ConfigServer.start();
	}

	@AfterClass
	public static void stopServing() {
		ConfigServer.stop();
	}

	@Test
	public void listsTheConfigsTopAppsNotInstalledWithTheirIcons() throws Exception {
		MAD_Activity.configUrl = ConfigServer.CONFIG;
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.privirix.xray_scanner";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

		final MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.gamelist);
		ConfigServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 4;
			}
		});
		String[] titles = { "Puzzle", "Fingerprint Scanner", "2048", "Volume Booster" };
		for (int i = 0; i < titles.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.appName)).getText().toString());
			final ImageView icon = (ImageView) row.findViewById(R.id.appIcon);
			// Bundled icons show at once; Puzzle's is downloaded from the config's address.
			ConfigServer.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return icon.getDrawable() != null;
				}
			});
			assertNotNull(icon.getDrawable());
		}

		list.getAdapter().getView(0, null, list).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=org.example.puzzle", store.getDataString());
	}
}
