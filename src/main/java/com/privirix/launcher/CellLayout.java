/*
 * Holds icons in a grid whose size comes from resources. The outer view only sizes one inner
 * ChildrenLayout to its full area, and that inner layout splits the area into equal cells and
 * places each child by the cellX and cellY of its ItemInfo tag. addViewToCell writes those fields
 * before adding, and KeyHandler and the drag code read them back through getChildAt(cellX, cellY).
 * setWobbling animates every child for the length of a drag.
 */
package com.privirix.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * A grid of countX by countY cells. The icons stand in a children layout, each at the cell that its
 * ItemInfo names, so an icon's parent is the children layout and its grandparent the CellLayout.
 */
public class CellLayout extends ViewGroup {

	/**
	 * Not final because Hotseat sets its own counts after this constructor has read the resource
	 * values; ChildrenLayout and KeyHandler read both counts.
	 */
	int countX;

	int countY;

	private final ChildrenLayout children;

	public CellLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = context.getResources();
		countX = res.getInteger(R.integer.cell_count_x);
		countY = res.getInteger(R.integer.cell_count_y);
		children = new ChildrenLayout(context);
		addView(children);
	}

	public final ChildrenLayout getChildrenLayout() {
		return children;
	}

	/**
	 * Places child, whose tag is its ItemInfo, at a cell and records the cell in the ItemInfo.
	 */
	void addViewToCell(View child, int cellX, int cellY) {
		// The tag must be an ItemInfo, as onLayout and the cell lookup cast it; the cell is stored
		// before the view is added, so its first layout already finds it.
		ItemInfo info = (ItemInfo) child.getTag();
		info.cellX = cellX;
		info.cellY = cellY;
		// A dock icon that moves here leaves its reflection behind.
		child.setBackground(null);
		children.addView(child);
	}

	/**
	 * Puts a folder's icon back to its normal state after its folder has closed: the drawing cache
	 * that the opening turned on is off again, and the icon is redrawn.
	 */
	public final void restoreFolderIcon(FolderIcon icon) {
		icon.setDrawingCacheEnabled(false);
		icon.invalidate();
	}

	/**
	 * Starts or stops the wobble of every icon of this layout.
	 */
	final void setWobbling(boolean wobbling) {
		for (int i = 0; i < children.getChildCount(); i++) {
			View child = children.getChildAt(i);
			if (wobbling) {
				// Each icon gets its own animation object, 120 ms per swing and reversed forever,
				// until clearAnimation stops it.
				Animation wobble = new WobbleAnimation(-3, 3);
				wobble.setDuration(120);
				wobble.setRepeatCount(Animation.INFINITE);
				wobble.setRepeatMode(Animation.REVERSE);
				child.startAnimation(wobble);
			} else {
				child.clearAnimation();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
		// The inner layout always gets exactly this view's size.
		children.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		children.layout(0, 0, r - l, b - t);
	}

	/**
	 * Lays out each icon in its cell.
	 */
	public final class ChildrenLayout extends ViewGroup {

		ChildrenLayout(Context context) {
			super(context);
		}

		/**
		 * The icon at a cell, or null where the cell is free.
		 */
		public final View getChildAt(int cellX, int cellY) {
			// A linear scan: when two children share a cell, the first one added is returned.
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				ItemInfo info = (ItemInfo) child.getTag();
				if (info.cellX == cellX && info.cellY == cellY) {
					return child;
				}
			}
			return null;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			setMeasuredDimension(width, height);
			for (int i = 0; i < getChildCount(); i++) {
				// Integer division: a 1081 px wide layout with 4 columns gives 270 px cells and
				// leaves 1 px unused at the right.
				getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / countX, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height / countY, MeasureSpec.EXACTLY));
			}
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int cellWidth = (r - l) / countX;
			int cellHeight = (b - t) / countY;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				ItemInfo info = (ItemInfo) child.getTag();
				// Example: 270 by 300 px cells put cell (2, 1) at left 540, top 300.
				int left = info.cellX * cellWidth;
				int top = info.cellY * cellHeight;
				child.layout(left, top, left + cellWidth, top + cellHeight);
			}
		}
	}
}
