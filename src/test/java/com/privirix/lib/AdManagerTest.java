/*
 * Drives AdManager and AppRater on bare Robolectric activities and checks the results through what
 * the shadows record: whether the activity finishes, which dialog is the latest, which intent was
 * started and what the preferences hold. Exit handling and startup ads read their choice from
 * preferences that a test writes first. Startup ads also need the lists that AdLoader builds from
 * those preferences, plus the flag that marks a stored config. Posted work runs only when a test
 * idles the main looper.
 */
package com.privirix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

	/**
	 * Work that AdManager posts through this handler waits on the main looper until a test idles
	 * it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Rule
	public final ConfigServer.NoConfig noConfig = new ConfigServer.NoConfig();

	private static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Writes the setting under the key unless the setting is null, so a null leaves that key to
	 * AdManager's default. It then calls handleExit on a fresh activity and returns that activity
	 * for inspection.
	 */
	private Activity exitWith(String key, String setting, boolean noAd) {
		Activity activity = activity();
		if (setting != null) {
			PrefsHelper.setString(activity, key, setting);
		}
		new AdManager(activity, handler, true).handleExit(key, noAd);
		return activity;
	}

	@Test
	public void handleExitBranches() {
		// The defaults: the offer wall, whose stand-in closes at once, and the interstitial.
		assertTrue(exitWith("adexit1", null, true).isFinishing());
		assertTrue(exitWith("adexit2", null, true).isFinishing());
		// A "-" setting is expected to fall back to the same default and finish.
		assertTrue(exitWith("adexit1", "-", true).isFinishing());
		// A key other than adexit1 or adexit2 also finishes.
		assertTrue(exitWith("other", null, true).isFinishing());
		// "myad" shows the list only when asked with noAd.
		assertTrue(exitWith("adexit2", "myad", false).isFinishing());
		// With noAd true the exit list dialog is shown, and the activity stays open until one of
		// its buttons decides.
		Activity listed = exitWith("adexit2", "myad", true);
		assertFalse(listed.isFinishing());
		// Cancel closes the list without finishing the activity.
		ShadowDialog.getLatestDialog().findViewById(R.id.exit_cancel).performClick();
		assertFalse(listed.isFinishing());
		// More opens the store search for the publisher name.
		ShadowDialog.getLatestDialog().findViewById(R.id.exit_more).performClick();
		assertEquals("market://search?q=pub:" + MAD_Activity.publisherName,
				shadowOf(listed).getNextStartedActivity().getDataString());
	}

	@Test
	public void startupAdsOfferTheFirstEnterAdNeitherShownNorInstalledOnce() {
		Activity activity = activity();
		PrefsHelper.setString(activity, "enter0", "org.example.shown;Shown;;Offered before");
		PrefsHelper.setString(activity, "enter1", "org.example.later;Later;;Installed since");
		PrefsHelper.setString(activity, "enter2", "org.example.fresh;Fresh;;New to you");
		// The stored list begins with a separator; the check after the dialog shows that a newly
		// offered package is appended after another separator.
		PrefsHelper.setString(activity, "haveshowedapp", ";org.example.shown");
		PrefsHelper.setString(activity, "adbegin", "myad");
		// The lists are built before later is installed, so its entry is still in enterAds and
		// only the check made at showing time can skip it.
		new AdLoader(activity, null).run();
		PackageInfo later = new PackageInfo();
		later.packageName = "org.example.later";
		shadowOf(activity.getPackageManager()).installPackage(later);

		AdManager manager = new AdManager(activity, handler, true);
		// Nothing shows before a config was stored, nor without a handler.
		manager.showStartupAds();
		new AdManager(activity, null, true).showStartupAds();
		// Runs any posted dialog work, so that the null check below really shows nothing appeared.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		PrefsHelper.setBoolean(activity, "umeng_updated", true);
		manager.showStartupAds();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// shown is skipped as already offered and later as installed since, which leaves fresh.
		assertEquals("Fresh", shadowOf(dialog).getTitle().toString());
		// The negative button records the app as offered but opens no store page.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(";org.example.shown;org.example.fresh", PrefsHelper.getString(activity, "haveshowedapp", ""));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Once an instance, and never for an app already offered.
		ShadowAlertDialog.reset();
		// manager has already shown once, and a new instance finds every entry either offered or
		// installed, so neither call shows a dialog.
		manager.showStartupAds();
		new AdManager(activity, handler, true).showStartupAds();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateDialogShowsUntilAnswered() {
		Activity activity = activity();
		AppRater.initAppInfo(activity);
		assertTrue(AppRater.showRateDialog(activity));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// In the rate dialog the negative button is the one that rates: it opens the launcher's
		// store page and turns off any further prompts.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.privirix.launcher",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(AppRater.showRateDialog(activity));
		assertTrue(AppRater.isRatingDisabled(activity));
	}

	@Test
	public void rateButtonWithNoStoreClientOpensNothing() {
		Activity activity = activity();
		// checkActivities(true) makes startActivity fail when nothing resolves the intent, as on a
		// device without a store app; the answer still turns off the prompt.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(AppRater.showRateDialog(activity));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(AppRater.isRatingDisabled(activity));
	}

	@Test
	public void topAdsAndMoreAppsReachTheAdStandInsAndTheStore() {
		Activity activity = activity();
		AdManager manager = new AdManager(activity, handler, true);
		// Top ads go through the ad SDK classes, which start no activity under this test.
		manager.showTopAds();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// With no moreappname set, the store search uses the publisher name.
		manager.openMoreApps();
		assertEquals("market://search?q=pub:" + MAD_Activity.publisherName,
				shadowOf(activity).getNextStartedActivity().getDataString());
		// A value like com.example.more is expected to open that package's details page, while
		// Other Maker is searched as a publisher name.
		PrefsHelper.setString(activity, "moreappname", "com.example.more");
		manager.openMoreApps();
		assertEquals("market://details?id=com.example.more", shadowOf(activity).getNextStartedActivity().getDataString());
		PrefsHelper.setString(activity, "moreappname", "Other Maker");
		manager.openMoreApps();
		assertEquals("market://search?q=pub:Other Maker", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
