/*
 * Lays out CellLayout pages side by side at full size and shows one at a time by scrolling the
 * view by whole page widths, with dots over them marking the current page. Touch handling lets
 * icons get their taps and long presses until a finger has moved further sideways than the touch
 * slop, and then takes the gesture so that lifting it snaps to the next or the previous page. As a
 * DropTarget it maps the drag point to a cell of the current page through the activity's drag
 * layer. It opens a folder when an item without contents hovers over its icon, and it moves the
 * dropped view into a free cell. Drops count only while the workspace is visible.
 */
package com.privirix.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The desktop: pages of CellLayout side by side, one shown at a time, with a dot per page drawn
 * over them. A horizontal swipe moves to the next or the previous page. While it shows, it takes
 * dropped icons on the free cells of its current page.
 */
public class Workspace extends ViewGroup implements DropTarget {

	/**
	 * Index of the page shown; snapToPage keeps it within the existing pages, and onLayout and
	 * dispatchDraw read it to place the scroll and light the dot.
	 */
	private int currentPage;

	private boolean overlaysVisible = true;

	/**
	 * The folder that is open, or null.
	 */
	private Folder openFolder;

	/**
	 * X of the last ACTION_DOWN, written by both onInterceptTouchEvent and onTouchEvent, so a
	 * swipe is measured from where it began whichever of the two saw the down.
	 */
	private float downX;

	/**
	 * Distance in pixels that a finger must move sideways before a move counts as a swipe rather
	 * than a tap or a long press.
	 */
	private final int touchSlop;

	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Workspace(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * The page at an index, adding empty pages up to it.
	 */
	final CellLayout getPage(int index) {
		// Grows the page list on demand: with one page, getPage(2) adds two empty pages and
		// returns the third.
		while (getChildCount() <= index) {
			addView(new CellLayout(getContext(), null));
		}
		return (CellLayout) getChildAt(index);
	}

	final CellLayout getCurrentCellLayout() {
		return getPage(currentPage);
	}

	final void snapToPage(int page) {
		// Clamps to the existing pages: with three pages, 5 gives 2 and -1 gives 0; with no pages,
		// the inner min gives -1 and the max turns it into 0.
		currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		// Page i starts at x = i * width (see onLayout), so this scroll brings exactly that page
		// into view.
		scrollTo(currentPage * getWidth(), 0);
		invalidate();
	}

	/**
	 * Shows or hides the page dots.
	 */
	public final void setOverlaysVisible(boolean visible) {
		overlaysVisible = visible;
		invalidate();
	}

	final Folder getOpenFolder() {
		return openFolder;
	}

	final void setOpenFolder(Folder folder) {
		openFolder = folder;
	}

	/**
	 * Forgets the open folder once it has closed, so that the next one can open.
	 */
	public final void onFolderClosed() {
		openFolder = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		for (int i = 0; i < getChildCount(); i++) {
			// Every page gets the workspace's full size exactly, so each one fills the screen
			// width that a scroll step moves by.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Pages sit in a row, so page 2 on a 720-pixel-wide workspace spans x 1440 to 2160.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Scrolls again after each layout, because a new width changes where the current page
		// starts.
		scrollTo(currentPage * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		// Takes the gesture away from the icons only once a move has gone further than the slop
		// from the down, so short moves still reach them as taps and long presses.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Reached when no child took the down, as on an empty cell, so the swipe still gets a
			// start point here.
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			// A finger moving left gives a negative dx and shows the next page, for example 340 to
			// 20 gives -320; a move within the slop changes nothing.
			if (dx < -touchSlop) {
				snapToPage(currentPage + 1);
			} else if (dx > touchSlop) {
				snapToPage(currentPage - 1);
			}
		}
		// Always consumes the event, so that the MOVE and UP events of the same gesture keep
		// coming here.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!overlaysVisible) {
			return;
		}
		// Dot radius of 3 dp, for example 6 pixels at density 2; centres are 4 radii apart.
		float radius = 3 * getResources().getDisplayMetrics().density;
		int count = getChildCount();
		// Starts half the row's span left of the centre of the visible area, plus the scroll, so
		// the dots stay on screen: with three dots of radius 6 they fall at centre -24, centre and
		// centre +24.
		float x = getScrollX() + getWidth() / 2f - (count - 1) * radius * 2;
		for (int i = 0; i < count; i++) {
			dotPaint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * radius * 4, getHeight() - radius * 3, radius, dotPaint);
		}
	}

	/**
	 * The cell of the current page under the drag's point, or null outside the page.
	 */
	private int[] cellUnder(DragObject dragObject) {
		CellLayout page = getCurrentCellLayout();
		Rect rect = new Rect();
		((MainActivity) getContext()).getDragLayer().getViewRectRelativeToSelf(page, rect);
		if (!rect.contains(dragObject.x, dragObject.y)) {
			return null;
		}
		// Scales the offset into the page to a cell index with truncating division: with a page
		// 360 pixels wide, 4 columns and x 200 past its left edge, 200*4/360 gives column 2.
		// Rect.contains leaves out the right and bottom edges, so the index stays below the count.
		return new int[] { (dragObject.x - rect.left) * page.countX / rect.width(),
				(dragObject.y - rect.top) * page.countY / rect.height() };
	}

	@Override
	public final void getLocationInDragLayer(int[] loc) {
		((MainActivity) getContext()).getDragLayer().getLocationInDragLayer(this, loc);
	}

	@Override
	public final boolean isDropEnabled() {
		// The workspace is hidden while a folder is open, so during that time drops fall to the
		// other targets.
		return getVisibility() == VISIBLE;
	}

	@Override
	public final void onDragEnter(DragObject dragObject) {
	}

	/**
	 * Hovering an app over a folder's icon opens that folder.
	 */
	@Override
	public final void onDragOver(DragObject dragObject) {
		int[] cell = cellUnder(dragObject);
		// Items whose info has contents never open a folder this way; only items without contents
		// do.
		if (cell == null || dragObject.info.contents != null) {
			return;
		}
		View view = getCurrentCellLayout().getChildrenLayout().getChildAt(cell[0], cell[1]);
		if (view instanceof FolderIcon) {
			((MainActivity) getContext()).openFolder((FolderIcon) view);
		}
	}

	@Override
	public final void onDragExit(DragObject dragObject) {
	}

	/**
	 * True on a free cell of the current page, or on the dragged icon's own.
	 */
	@Override
	public final boolean acceptDrop(DragObject dragObject) {
		int[] cell = cellUnder(dragObject);
		if (cell == null) {
			return false;
		}
		View view = getCurrentCellLayout().getChildrenLayout().getChildAt(cell[0], cell[1]);
		// Dropping an icon back on its own cell is accepted, so a drag that ends where it started
		// still lands.
		return view == null || view == dragObject.view;
	}

	@Override
	public final void onDrop(DragObject dragObject) {
		int[] cell = cellUnder(dragObject);
		((ViewGroup) dragObject.view.getParent()).removeView(dragObject.view);
		dragObject.info.screen = currentPage;
		getCurrentCellLayout().addViewToCell(dragObject.view, cell[0], cell[1]);
	}

	@Override
	public final void onFlingToDelete(DragObject dragObject, PointF at) {
	}
}
