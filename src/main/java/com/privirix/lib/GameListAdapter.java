/*
 * Backs the exit dialog's list of promoted games: each row shows an entry's title and icon, and
 * tapping a row opens that app's store page. The constructor copies the given list, so later
 * reloads of AdLoader's shared lists do not change an adapter already built.
 */
package com.privirix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

////////////////////////////////////////////////////////////////////////////////
public final class GameListAdapter extends BaseAdapter {

	public GameListAdapter(Context context, ArrayList<AdLoader.AdItem> list) {
		this.context = context;
		items.addAll(list);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the ID because rows have no other stable key.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageLoader imageLoader = new ImageLoader();
		LayoutInflater inflater;
		inflater = LayoutInflater.from(context);

		// A fresh row is inflated on every call, and convertView is not reused.
		View v = inflater.inflate(R.layout.tot_exit_list_item, null);
		final ViewHolder holder = new ViewHolder();

		holder.icon = (ImageView) v.findViewById(R.id.game_icon);
		holder.name = (TextView) v.findViewById(R.id.game_name);
		AdLoader.AdItem item = items.get(position);
		if (item != null) {
			holder.name.setText(item.title);
			holder.packageName = item.packageName;
			final ImageLoader.ImageCallback callback = new ImageLoader.ImageCallback() {

				@Override
				public void onImageLoaded(Bitmap bitmap, ImageView imageView) {
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
				}

			};
			// The icon is returned at once if available, otherwise it arrives later through the
			// callback, which receives holder.icon as its target.
			Bitmap bmp = imageLoader.loadImage(context, item.packageName,
					item.iconKey, holder.icon, callback);
			if (bmp != null) {
				holder.icon.setImageBitmap(bmp);
			}
		}
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// packageName stays null if the item at this position was null.
				AppRater.openAppDetails(context, holder.packageName);
			}
		});
		return v;

	}

	Context context;
	public ArrayList<AdLoader.AdItem> items = new ArrayList<AdLoader.AdItem>();

	final class ViewHolder {
		public ImageView icon;
		public TextView name;
		public String packageName;

	}
}
