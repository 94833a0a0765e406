/*
 * Builds the open folder's view and acts as a drop target for apps. The constructor adds a title,
 * then one row per countX items through addItemView, which keeps the DragLayerParams height equal
 * to the title plus the rows. It then paints the FolderIcon's preview with resetDrawingView. A
 * drop adds the app's ItemInfo to the folder's contents and a new shortcut for it, taking the
 * dragged view off its cell.
 */
package com.privirix.launcher;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privirix.launcher.DragLayer.DragLayerParams;

/**
 * An open folder: its title and its items' icons, R.integer.folder_max_count_x to a row. Its
 * layout params carry its real height and, in x, its side margin. It also draws its FolderIcon's
 * preview, the drawing view, from its items.
 */
public final class Folder extends LinearLayout implements DropTarget {

	private final MainActivity launcher;

	private final ItemInfo info;

	private final ImageView drawingView;

	private final int countX;

	/**
	 * The capacity that acceptDrop checks against the size of the contents.
	 */
	private final int maxItems;

	private final int cellHeight;

	private final int titleHeight;

	Folder(MainActivity launcher, ItemInfo info, ImageView drawingView) {
		super(launcher);
		this.launcher = launcher;
		this.info = info;
		this.drawingView = drawingView;
		Resources res = getResources();
		countX = res.getInteger(R.integer.folder_max_count_x);
		maxItems = res.getInteger(R.integer.folder_max_num_items);
		cellHeight = res.getDimensionPixelSize(R.dimen.folder_cell_height);
		int padding = res.getDimensionPixelSize(R.dimen.folder_padding);
		// The title row is four paddings high; a 12 px padding gives a 48 px title.
		titleHeight = 4 * padding;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.rgb(48, 48, 48));
		// Taps inside the folder do not reach the overlay, which closes it.
		setClickable(true);
		TextView title = new TextView(launcher);
		title.setText(info.title);
		title.setTextColor(Color.WHITE);
		title.setGravity(Gravity.CENTER);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight));
		DragLayerParams lp = new DragLayerParams(LayoutParams.MATCH_PARENT, 0);
		lp.x = padding;
		// The params are set before the items are added, as addItemView writes their height.
		setLayoutParams(lp);
		for (ItemInfo item : info.contents) {
			addItemView(item);
		}
		resetDrawingView();
	}

	/**
	 * Adds an item's icon in the next free place, starting a new row where the last is full.
	 */
	private void addItemView(ItemInfo item) {
		// Before any row exists the last child is the title TextView, not a LinearLayout, so the
		// first item opens a row.
		View last = getChildAt(getChildCount() - 1);
		LinearLayout row;
		if (last instanceof LinearLayout && ((LinearLayout) last).getChildCount() < countX) {
			row = (LinearLayout) last;
		} else {
			row = new LinearLayout(getContext());
			// With weight sum countX and weight 1 per icon, each icon takes 1/countX of the width
			// even in a part-filled row: three icons in a 4-wide row fill three quarters of it.
			row.setWeightSum(countX);
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
		}
		row.addView(launcher.createShortcut(item), new LayoutParams(0, cellHeight, 1));
		// Every child but the title is a row: with 4 per row and 5 items there are 2 rows, so the
		// height is titleHeight + 2 × cellHeight.
		getLayoutParams().height = titleHeight + (getChildCount() - 1) * cellHeight;
		requestLayout();
	}

	public final void setDrawingViewVisible(boolean visible) {
		drawingView.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	/**
	 * Draws the preview again from the folder's items as they are now, up to nine of them, and shows
	 * it.
	 */
	public final void resetDrawingView() {
		int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
		Bitmap preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(preview);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setColor(Color.argb(160, 200, 200, 200));
		canvas.drawRoundRect(new RectF(0, 0, size, size), size / 5f, size / 5f, paint);
		// The background's translucent alpha is lifted so the item icons draw opaque.
		paint.setAlpha(255);
		// The preview is a 3 by 3 grid: with a 96 px icon size each cell is 32 px, and item 4
		// lands at column 1, row 1, drawn from 34 to 62 px on both axes after a 2 px inset.
		int cell = size / 3;
		for (int i = 0; i < Math.min(9, info.contents.size()); i++) {
			int left = (i % 3) * cell;
			int top = (i / 3) * cell;
			canvas.drawBitmap(info.contents.get(i).icon, null, new Rect(left + 2, top + 2, left + cell - 2, top + cell - 2),
					paint);
		}
		drawingView.setImageBitmap(preview);
		setDrawingViewVisible(true);
	}

	/**
	 * The opening turned x into the side margins; x is put back from them for the next opening.
	 */
	public final void onCloseAnimationEnd() {
		DragLayerParams lp = (DragLayerParams) getLayoutParams();
		lp.x = lp.leftMargin;
	}

	@Override
	public final void getLocationInDragLayer(int[] loc) {
		launcher.getDragLayer().getLocationInDragLayer(this, loc);
	}

	@Override
	public final boolean isDropEnabled() {
		return true;
	}

	@Override
	public final void onDragEnter(DragObject dragObject) {
	}

	@Override
	public final void onDragOver(DragObject dragObject) {
	}

	@Override
	public final void onDragExit(DragObject dragObject) {
	}

	/**
	 * True for an app while the folder has room.
	 */
	@Override
	public final boolean acceptDrop(DragObject dragObject) {
		// An item with contents is a folder, so folders are never taken, and a full folder takes
		// nothing.
		return dragObject.info.contents == null && info.contents.size() < maxItems;
	}

	/**
	 * Adds the dragged item and takes its icon off its old cell.
	 */
	@Override
	public final void onDrop(DragObject dragObject) {
		((ViewGroup) dragObject.view.getParent()).removeView(dragObject.view);
		info.contents.add(dragObject.info);
		addItemView(dragObject.info);
	}

	@Override
	public final void onFlingToDelete(DragObject dragObject, PointF at) {
	}
}
