/*
 * Shows a list of promoted apps held in AdLoader.topAds. onCreate starts a config fetch and runs
 * an AdLoader on a background thread with this activity's handler. When message 103 reaches the
 * handler, the adapter is created and attached. Each row shows the ad's title and icon and opens
 * that package's details through AppRater when tapped.
 */
package com.privirix.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class MoreAppsActivity extends Activity {

	ListView listView;
	AppListAdapter adapter;
	
	/**
	 * The list stays empty until message 103; after that, the adapter reads topAds on every call
	 * rather than holding a copy.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 103:
				adapter = new AppListAdapter();
				listView.setAdapter(adapter);
				listView.invalidate();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tot_moreapp_list_activity);

		listView = (ListView) findViewById(R.id.gamelist);

		ConfigFetcher.fetch();

		AdLoader adLoader = new AdLoader(this, handler);
		new Thread(adLoader).start();
	}

	public final class AppListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return AdLoader.topAds.size();
		}

		@Override
		public Object getItem(int position) {
			return AdLoader.topAds.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is inflated fresh with its own ImageLoader; convertView is never reused, so
			// the holder only carries the package name into the click listener.
			final ImageLoader imageLoader = new ImageLoader();
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

			View v = inflater.inflate(R.layout.tot_moreapp_list_item, null);

			final ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) v.findViewById(R.id.appIcon);
			holder.name = (TextView) v.findViewById(R.id.appName);

			AdLoader.AdItem ad = AdLoader.topAds.get(position);

			if (ad != null) {
				holder.name.setText(ad.title);

				holder.packageName = ad.packageName; 
				// Cached or bundled icons come back at once and are set below; downloaded ones
				// arrive later through the callback, which skips null.
				Bitmap bitmap = imageLoader.loadImage(MoreAppsActivity.this, ad.packageName, ad.iconKey, holder.icon,
						new ImageLoader.ImageCallback() {
							public void onImageLoaded(Bitmap bitmap, ImageView imageView) {
								if (bitmap != null) {
									imageView.setImageBitmap(bitmap);
								}
							}
						});
				if (bitmap != null) {
					holder.icon.setImageBitmap(bitmap);
				}
			}

			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppRater.openAppDetails(MoreAppsActivity.this, holder.packageName);

				}
			});

			return v;
		}

		final class ViewHolder {
			public String packageName;
			public ImageView icon;
			public TextView name;
		}
	}
}
