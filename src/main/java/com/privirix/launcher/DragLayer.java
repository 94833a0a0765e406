/*
 * Root FrameLayout of the home screen with two extra jobs. While the DragController reports a
 * drag, it intercepts every touch meant for its children and sends it to the controller. In
 * layout, children whose DragLayerParams are positioned are moved to their own x and y after the
 * normal frame layout. It also converts descendant rectangles into its own coordinates for the
 * drag code.
 */
package com.privirix.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The root of the home screen. Its positioned children stand at their x and y, and while a drag
 * runs it hands its touch events to the DragController.
 */
public class DragLayer extends FrameLayout {

	private DragController dragController;

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void setDragController(DragController dragController) {
		this.dragController = dragController;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The controller must be set before the first touch, as this reads it unguarded;
		// MainActivity sets it in onCreate.
		return dragController.isDragging() || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return dragController.isDragging() ? dragController.onTouchEvent(ev) : super.onTouchEvent(ev);
	}

	/**
	 * The rectangle of a descendant in this layer's coordinates. It starts at the descendant's own
	 * scroll, which the offset takes away again: a scrolled view (an icon's label, the workspace on a
	 * later page) stays where it is drawn.
	 */
	public final void getViewRectRelativeToSelf(View view, Rect rect) {
		rect.set(view.getScrollX(), view.getScrollY(), view.getScrollX() + view.getWidth(),
				view.getScrollY() + view.getHeight());
		offsetDescendantRectToMyCoords(view, rect);
	}

	/**
	 * The top left corner of a descendant in this layer's coordinates.
	 */
	public final void getLocationInDragLayer(View view, int[] loc) {
		Rect rect = new Rect();
		getViewRectRelativeToSelf(view, rect);
		loc[0] = rect.left;
		loc[1] = rect.top;
	}

	/**
	 * Overridden so that OpenFolderHelper can draw the layer into its snapshot.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The frame layout runs first, and positioned children are then laid out again at x and y
		// with their width and height, which must be pixel sizes rather than MATCH_PARENT or
		// WRAP_CONTENT.
		super.onLayout(changed, l, t, r, b);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getLayoutParams() instanceof DragLayerParams) {
				DragLayerParams lp = (DragLayerParams) child.getLayoutParams();
				if (lp.positioned) {
					child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
				}
			}
		}
	}

	/**
	 * Layout params of a child placed at x and y; extent is the part of its height that shows.
	 */
	public static class DragLayerParams extends FrameLayout.LayoutParams {
		public int x;
		public int y;
		public int extent;
		/**
		 * Only when true does onLayout place the child at x and y; otherwise the frame layout's
		 * placement stands.
		 */
		public boolean positioned;

		public DragLayerParams(int width, int height) {
			super(width, height);
		}
	}
}
