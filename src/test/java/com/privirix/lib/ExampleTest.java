/*
 * Starts the library's example activity against the local server, which runs once for the whole
 * class, and follows what a user would see. That is the startup offer dialog, the store page its
 * positive button opens, and either the exit list or an immediate finish on back. The config
 * arrives by download, so each test waits in startupDialog for the first alert dialog before it
 * acts. Config requests are counted to show that a second activity start downloads nothing new.
 */
package com.privirix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.adsdemo.ExampleActivity;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * The library's example, as an app that uses it starts it, with the config stand-in serving.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleTest {

	@BeforeClass
	public static void serve() throws Exception {
		ConfigServer.start();
	}

	@AfterClass
	public static void stopServing() {
		ConfigServer.stop();
	}

	@Before
	public void downloadAnew() {
		// Runs before each test; the first test's check for exactly one new request relies on no
		// config being held from an earlier test.
		ConfigFetcher.fetch();
	}

	/**
	 * Waits up to ten seconds for any alert dialog and returns the latest one, or null if none
	 * came, which makes the caller fail on it.
	 */
	private static AlertDialog startupDialog() throws Exception {
		ConfigServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void startOffersTheFirstEnterAdOnceAndYesOpensItsStorePage() throws Exception {
		// Counts from the current value, because the counter is static and never reset between
		// tests.
		int requests = ConfigServer.configRequests.get();
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		AlertDialog dialog = startupDialog();
		assertEquals("2048", shadowOf(dialog).getTitle().toString());
		// One download serves both the AdLoader's fetch and the AdManager's.
		assertEquals(requests + 1, ConfigServer.configRequests.get());
		// The positive button opens the app's store page and records the app as offered.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.privirix.game2048",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(PrefsHelper.getString(activity, "haveshowedapp", "").contains("com.privirix.game2048"));

		// Clears the latest dialog, so that startupDialog waits for the second activity's own
		// dialog instead of returning the first one.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(ExampleActivity.class).setup();
		// Because 2048 is now recorded as offered, the next enter ad is expected, and the
		// unchanged count shows the config was reused.
		assertEquals("Volume Booster", shadowOf(startupDialog()).getTitle().toString());
		assertEquals(requests + 1, ConfigServer.configRequests.get());
	}

	@Test
	public void backShowsTheExitListWhoseExitFinishes() throws Exception {
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		// Dismisses the startup dialog, so the dialog read after back is the exit list.
		startupDialog().dismiss();
		activity.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals("Feature Games", shadowOf(exit).getTitle().toString());
		assertFalse(activity.isFinishing());
		// Only the exit button finishes the activity; showing the list alone leaves it open.
		exit.findViewById(R.id.exit_exit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithNoNetworkFinishesAtOnce() throws Exception {
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		startupDialog().dismiss();
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(
				Context.CONNECTIVITY_SERVICE));
		// With no wifi and no mobile network info, back is expected to finish without showing a
		// list.
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
