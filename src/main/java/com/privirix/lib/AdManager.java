/*
 * Drives the app's ad placements at startup, top and exit, plus a link to more apps. Each
 * placement reads a preference string containing the tokens "myad", "mc" and "stpp", which the
 * constructor's config fetch copies in from remote JSON before it triggers the startup ad. "myad"
 * shows the app's own entries from AdLoader's shared lists, "mc" the MobileCore offer wall and
 * "stpp" a StartApp ad. Exit handling keeps exitPending across calls, so a second back action
 * after an ad closes the activity, and onResume clears it.
 */
package com.privirix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

////////////////////////////////////////////////////////////////////////////////
public final class AdManager {
	private int currentIndex = -1;
	/**
	 * Set once an exit ad has been shown; a later handleExit call that skips the own-ad list then
	 * finishes the activity at once.
	 */
	private boolean exitPending = false;
	private Handler handler = null;
	/**
	 * One-shot gate: showStartupAds clears it, so startup ads show at most once per instance.
	 */
	boolean enabled = true;
	/**
	 * Held so that the dialog's button listeners can dismiss it.
	 */
	AlertDialog dialog = null;

	public AdManager(Activity activity, Handler handler, boolean enabled) {
		this.activity = activity;
		this.currentIndex = -1;
		this.handler = handler;
		this.enabled = enabled;

		// Both ad SDKs are initialised before any show call; the IDs come from MAD_Activity's
		// static fields.
		MobileCore.init(activity, MAD_Activity.mobileCoreDevHash,
				MobileCore.LOG_TYPE.PRODUCTION);
		StartAppAd.init(activity, MAD_Activity.startAppDevId, MAD_Activity.startAppAppId);
		startAppAd = new StartAppAd(activity);

		ConfigFetcher.fetch(activity, new ConfigFetcher.ConfigCallback() {
			@Override
			public void onConfigReceived(JSONObject json) {
				if (json != null) {
					try {
						if (json.has("moreappname")) {
							PrefsHelper.setString(activity, "moreappname",
									json.getString("moreappname"));
						}
						if (json.has("addone")) {
							PrefsHelper.setString(activity, "addone",
									json.getString("addone"));
						}
						if (json.has("adbegin")) {
							PrefsHelper.setString(activity, "adbegin",
									json.getString("adbegin"));
						}
						if (json.has("adexit1")) {
							PrefsHelper.setString(activity, "adexit1",
									json.getString("adexit1"));
						}
						if (json.has("adexit2")) {
							PrefsHelper.setString(activity, "adexit2",
									json.getString("adexit2"));
						}
						if (json.has("adtop")) {
							PrefsHelper.setString(activity, "adtop",
									json.getString("adtop"));
						}
						if (json.has("beginon")) {
							PrefsHelper.setString(activity, "beginon",
									json.getString("beginon"));
						}
						if (json.has("popon")) {
							PrefsHelper.setString(activity, "popon",
									json.getString("popon"));
						}
						// The flag is set again after the catch, so a config that fails to parse
						// still unlocks showStartupAds with whatever values were stored before.
						PrefsHelper.setBoolean(activity, "umeng_updated", true);
					} catch (JSONException e) {
					}
					PrefsHelper.setBoolean(AdManager.this.activity, "umeng_updated", true);
					showStartupAds();
				}
			}
		});
	}

	public void showStartAppAd() {
		startAppAd.showAd();
		// Loads the next ad right after showing one, so a later call has an ad ready.
		startAppAd.loadAd();
	}

	public void showOfferWall() {
		try {
			MobileCore.showOfferWall(activity, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onResume() {
		// Returning to the activity cancels a pending exit, so the next back press shows the exit
		// ad again.
		exitPending = false;
		startAppAd.onResume();
	}

	public void showStartupAds() {
		// Does nothing unless a config has been received and this is the first call.
		if (!PrefsHelper.getBoolean(activity, "umeng_updated", false)
				|| !enabled) {
			return;
		}
		enabled = false;
		String beginAdString = PrefsHelper.getString(activity, "adbegin", "mc");
		// Semicolon-joined package names already offered; membership is checked by substring
		// search.
		String publishedAppsString = PrefsHelper.getString(activity, "haveshowedapp", "");
		AdLoader.AdItem adItem = null;
		
		// First entry ad that was neither shown before nor is installed.
		for (int i=0; i<AdLoader.enterAds.size(); i++) {
			AdLoader.AdItem candidate = AdLoader.enterAds.get(i);
			if (publishedAppsString.contains(candidate.packageName)) continue;
			if (PackageUtils.isAppInstalled(activity, candidate.packageName)) continue;
			adItem = candidate;
			break;
		}
		
		// The own-ad dialog path returns early, so "stpp" is not acted on there; with "mc;stpp"
		// and no own ad, both the offer wall and the StartApp ad show.
		if (beginAdString.contains("myad") && adItem!=null && handler!=null) {
			final AdLoader.AdItem offeredItem = adItem;
			LayoutInflater inflater = LayoutInflater.from(activity);
			View v = inflater.inflate(R.layout.tot_enter_dialog, null);
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			TextView tView = (TextView)v.findViewById(R.id.textview);
			tView.setText(adItem.description);
			final ImageView imageView = (ImageView)v.findViewById(R.id.imgview);
			imageView.setVisibility(View.GONE);
			builder.setTitle(adItem.title);
			builder.setView(v);
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AdManager.this.dialog.dismiss();
							String publishedAppsString = PrefsHelper.getString(activity, "haveshowedapp", "");
							// Either answer records the package, so the same app is not offered
							// again.
							PrefsHelper.setString(activity, "haveshowedapp", publishedAppsString + ";" + offeredItem.packageName);
							AppRater.openAppDetails(activity, offeredItem.packageName);
						}
					});
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AdManager.this.dialog.dismiss();
							String publishedAppsString = PrefsHelper.getString(activity, "haveshowedapp", "");
							PrefsHelper.setString(activity, "haveshowedapp", publishedAppsString + ";" + offeredItem.packageName);
						}
					});
			if (handler!=null) {
				// Creating and showing the dialog is posted through the handler, so it runs on
				// that handler's thread.
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						dialog = builder.create();
						dialog.show();
						// Tint the "Yes" button green.
						dialog.getButton(DialogInterface.BUTTON_POSITIVE).getBackground()
								.setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
						
						ImageLoader.ImageCallback callback = new ImageLoader.ImageCallback() {
							
							@Override
							public void onImageLoaded(Bitmap bitmap, ImageView view) {
								if (bitmap != null) {
									imageView.setVisibility(View.VISIBLE);
									imageView.setImageBitmap(bitmap);
								}
							}
						};
						ImageLoader imageLoader = new ImageLoader();
						// The icon may be returned at once or later through the callback; the
						// image view stays hidden until a bitmap arrives by either route.
						Bitmap bitmap = imageLoader.loadImage(activity, offeredItem.packageName,
								offeredItem.iconKey, null, callback);
						if (bitmap != null) {
							imageView.setVisibility(View.VISIBLE);
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
			return;
		} else if (beginAdString.contains("mc")) {
			showOfferWall();
		}
		
		if (beginAdString.contains("stpp")) {
			showStartAppAd();
		}
	}
	
	public void showTopAds() {
		// Defaults to both networks when no config value is stored.
		String beginAdString = PrefsHelper.getString(activity, "adtop", "stpp;mc");
		if (beginAdString.contains("mc")) {
			showOfferWall();
		}  
		if (beginAdString.contains("stpp")) {
			showStartAppAd();
		}
	}

	public void handleExit(final String key, boolean noAd) {

		boolean showList = false;
		String adString = "";
		if (key.equals("adexit1")) {
			adString = PrefsHelper.getString(activity, "adexit1", "mc");
		} else if (key.equals("adexit2")) {
			adString = PrefsHelper.getString(activity, "adexit2", "stpp");
		}

		if (adString.contains("myad")) {
			showList = true;
		}

		if (showList) {
			showList = noAd;
		}
		// finish only schedules the activity's end, so execution still continues into the branches
		// below.
		if (exitPending && !showList) {
			activity.finish();
		}
		if (!NetworkUtils.isNetworkConnected(activity)) {
			activity.finish();
		}
		if (adString == null || adString.equals("-") || adString.equals(";")) {
			activity.finish();
		}

		if (showList) {
			exitPending = false;
			// Rows are copied from AdLoader's exit list, which already includes the entry ads.
			ArrayList<AdLoader.AdItem> items = AdLoader.exitAds;

			final Dialog exitDialog = new Dialog(activity);
			LayoutInflater factory = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout) factory.inflate(
					R.layout.tot_mydialog, null);
			GameListAdapter adapter = new GameListAdapter(activity, items);
			ListView list = (ListView) layout
					.findViewById(R.id.layout);
			list.setAdapter(adapter);

			Button exitbtn = (Button) layout.findViewById(R.id.exit_exit);
			exitbtn.setText("Exit");
			exitbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					exitDialog.dismiss();
					// Calling again with noAd false skips the list, so the configured network ad
					// runs or the activity finishes; with adexit1 set to "myad;mc", the offer wall
					// shows and finishes the activity on confirmation.
					handleExit(key, false);
				}
			});
			Button morebtn = (Button) layout.findViewById(R.id.exit_more);
			morebtn.setText("MORE APPS");
			morebtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					exitDialog.dismiss();
					AppRater.openPublisherPage(activity);
				}
			});
			Button cancelbtn = (Button) layout.findViewById(R.id.exit_cancel);
			cancelbtn.setText("Cancel");
			cancelbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					exitDialog.dismiss();
				}
			});

			exitDialog.setTitle("Feature Games");
			exitDialog.setContentView(layout);
			exitDialog.show();

		} else {
			// Marks the exit as pending, so the next back action finishes without showing another
			// ad.
			exitPending = true;
			boolean delayed = false;

			if (adString.contains("mc")) {
				try {
					MobileCore.showOfferWall(activity,
							new CallbackResponse() {
								@Override
								public void onConfirmation(CallbackResponse.TYPE type) {
									activity.finish();
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
				delayed = true; // the offerwall callback finishes the activity.
			}

			if (adString.contains("stpp")) {
				// StartApp's back handling runs before finish, and finish is called here even when
				// the offer wall was also shown.
				startAppAd.onBackPressed();
				activity.finish();
			} else if (!delayed) {
				activity.finish();
			}
		}
	}

	public void openMoreApps() {
		// A value starting with "com." is treated as a package: its store page opens unless the
		// app is already installed, in which case the default publisher page opens. "default" also
		// opens that page, and any other value is searched as a publisher name.
		String moreAppName = PrefsHelper.getString(activity, "moreappname", "default");
		if (moreAppName.startsWith("com.")) {
			if (PackageUtils.isAppInstalled(activity, moreAppName)) {
				AppRater.openPublisherPage(activity);
			} else {
				AppRater.openAppDetails(activity, moreAppName);
			}
		} else if (moreAppName.equals("default")) {
			AppRater.openPublisherPage(activity);
		} else {
			AppRater.openPublisherPage(activity, moreAppName);
		}
	}

	Activity activity;
	private StartAppAd startAppAd;
}
