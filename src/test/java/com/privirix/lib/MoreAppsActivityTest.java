/*
 * Starts at the launcher's home screen, taps Top Apps and builds MoreAppsActivity from the intent
 * that was recorded. It then checks the list built from the config on the local server: four rows,
 * each with its name and its own icon, and the store page a row's click opens. Icons arrive
 * asynchronously, so each row is polled until its image view has a drawable before the pixels are
 * compared.
 */
package com.privirix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privirix.launcher.MainActivity;

import java.util.ArrayList;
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
	public void topAppsFromTheHomeScreenListsTheConfigsTopAppsNotInstalledEachWithItsOwnIcon() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.privirix.xray_scanner";
		// Installed before the list is built, so this package is expected to be missing from the
		// four rows.
		shadowOf(context.getPackageManager()).installPackage(installed);

		// The tap on the home screen's Top Apps, and the activity that its intent starts.
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		ArrayList<View> topApps = new ArrayList<View>();
		// Collects every view whose text contains "Top Apps", ignoring case, and the first one is
		// tapped.
		launcher.getWindow().getDecorView().findViewsWithText(topApps, "Top Apps", View.FIND_VIEWS_WITH_TEXT);
		topApps.get(0).performClick();
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(MoreAppsActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric records the intent instead of starting it, so the activity is built here
		// from that same intent.
		final MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.gamelist);
		// The adapter appears only after the config download finishes; four is the expected final
		// row count.
		ConfigServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 4;
			}
		});
		String[] titles = { "Puzzle", "Fingerprint Scanner", "2048", "Volume Booster" };
		// Puzzle's icon is downloaded from its own address; the others are bundled under their package's name.
		String[] bundled = { null, "com_privirix_fingerprint_scanner", "com_privirix_game2048", "com_privirix_volumebooster" };
		for (int i = 0; i < titles.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.appName)).getText().toString());
			final ImageView icon = (ImageView) row.findViewById(R.id.appIcon);
			ConfigServer.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return icon.getDrawable() != null;
				}
			});
			// Puzzle's icon is compared with the served file itself, and each other icon with the
			// drawable resource of that name.
			Bitmap expected = bundled[i] == null ? BitmapFactory.decodeFile("stubs/config/puzzle.png")
					: BitmapFactory.decodeResource(context.getResources(),
							context.getResources().getIdentifier(bundled[i], "drawable", context.getPackageName()));
			// sameAs compares size, config and every pixel, and the title in the message names the
			// row that failed.
			assertTrue(titles[i], ((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(expected));
		}

		// Row 0 is Puzzle, so its click is expected to open the store page for org.example.puzzle.
		list.getAdapter().getView(0, null, list).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=org.example.puzzle", store.getDataString());
	}
}
