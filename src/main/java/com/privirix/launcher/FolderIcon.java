/*
 * Builds a folder's cell icon: an ImageView of app-icon size centred above a styled title. It also
 * creates the folder's Folder and hands it that ImageView, so the Folder draws the preview into it
 * at once. The content top and bottom come from the preview, so callers can line up with the
 * picture and not the label.
 */
package com.privirix.launcher;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A folder's icon in a cell: a preview of its items' icons, which its Folder draws, with the
 * folder's title below.
 */
public final class FolderIcon extends LinearLayout {

	private final ImageView preview;

	private final TextView title;

	private final Folder folder;

	FolderIcon(MainActivity launcher, ItemInfo info) {
		super(launcher);
		setOrientation(VERTICAL);
		setTag(info);
		int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
		preview = new ImageView(launcher);
		LayoutParams lp = new LayoutParams(size, size);
		lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
		addView(preview, lp);
		title = new TextView(launcher);
		MainActivity.styleIconText(title);
		title.setText(info.title);
		addView(title);
		// The top padding that styleIconText gives the title moves to the whole icon, so the
		// preview sits as high as an app icon's picture.
		setPadding(0, title.getPaddingTop(), 0, 0);
		title.setPadding(0, 0, 0, 0);
		folder = new Folder(launcher, info, preview);
	}

	public final Folder getFolder() {
		return folder;
	}

	public final ItemInfo getFolderInfo() {
		return (ItemInfo) getTag();
	}

	/**
	 * The top of the drawn icon within this view, the label left out.
	 */
	public final int getContentTop() {
		return preview.getTop();
	}

	/**
	 * The bottom of the drawn icon within this view, the label left out.
	 */
	public final int getContentBottom() {
		return preview.getBottom();
	}

	public final void setTextVisible(boolean visible) {
		title.setVisibility(visible ? VISIBLE : INVISIBLE);
	}
}
