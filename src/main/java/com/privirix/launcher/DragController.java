/*
 * Drives one drag at a time. startDrag snapshots the pressed icon into a DraggableView on the
 * DragLayer and hides the icon, and the DragLayer then feeds touch events here while isDragging
 * holds. Each move updates the shared DragObject and sends enter, over and exit calls to the drop
 * target under the point. A release asks that target to accept and drop, and endDrag clears the
 * state so the layer's normal touch handling resumes.
 */
package com.privirix.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Runs a drag: the dragged icon's picture follows the finger, the drop targets under it hear of it,
 * and on release the target under it takes the icon, or the icon goes back where it was.
 */
public final class DragController {

	private final MainActivity launcher;

	private final ArrayList<DropTarget> dropTargets = new ArrayList<DropTarget>();

	/**
	 * Non-null exactly while a drag runs; isDragging, and through it the DragLayer's touch
	 * routing, depends on it.
	 */
	private DropTarget.DragObject dragObject;

	private DraggableView dragView;

	/**
	 * The target the point was over at the last move, so enter and exit fire only when it changes.
	 */
	private DropTarget lastTarget;

	DragController(MainActivity launcher) {
		this.launcher = launcher;
	}

	public final boolean isDragging() {
		return dragObject != null;
	}

	public final void addDropTarget(DropTarget target) {
		dropTargets.add(target);
	}

	public final void removeDropTarget(DropTarget target) {
		dropTargets.remove(target);
	}

	/**
	 * Starts dragging an icon of the home screen or the dock from its centre. Its cell shows empty
	 * and the icons of the current page and the dock wobble until the drag ends.
	 */
	final void startDrag(View view) {
		DragLayer dragLayer = launcher.getDragLayer();
		Rect rect = new Rect();
		dragLayer.getViewRectRelativeToSelf(view, rect);
		// A view not yet laid out has zero size, which createBitmap rejects, so the picture is
		// kept at least 1 by 1 px.
		Bitmap picture = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		// An icon's label scrolls it far to one side: its picture leaves that scroll out, as its
		// parent's drawing does.
		canvas.translate(-view.getScrollX(), -view.getScrollY());
		view.draw(canvas);

		dragObject = new DropTarget.DragObject();
		dragObject.info = (ItemInfo) view.getTag();
		dragObject.view = view;
		dragView = new DraggableView(launcher, picture);
		dragLayer.addView(dragView);
		view.setVisibility(View.INVISIBLE);
		setWobbling(true);
		// An invisible view with an animation is still drawn: the dragged icon does not wobble.
		view.clearAnimation();
		// Centring on the icon's old rectangle puts the picture exactly over the hidden icon
		// before the finger moves.
		moveTo(rect.centerX(), rect.centerY());
	}

	/**
	 * The DragLayer's touch events while a drag runs, in its coordinates.
	 */
	final boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			moveTo((int) ev.getX(), (int) ev.getY());
			break;
		case MotionEvent.ACTION_UP:
			moveTo((int) ev.getX(), (int) ev.getY());
			drop();
			break;
		case MotionEvent.ACTION_CANCEL:
			setWobbling(false);
			endDrag();
			break;
		}
		// Every event is consumed; ACTION_DOWN and other actions leave the drag as it is.
		return true;
	}

	private void moveTo(int x, int y) {
		dragObject.x = x;
		dragObject.y = y;
		dragView.move(x, y);
		DropTarget target = findDropTarget(x, y);
		// Exit goes to the old target before enter goes to the new one; onDragOver then follows on
		// every move, the first one included.
		if (target != lastTarget) {
			if (lastTarget != null) {
				lastTarget.onDragExit(dragObject);
			}
			if (target != null) {
				target.onDragEnter(dragObject);
			}
			lastTarget = target;
		}
		if (target != null) {
			target.onDragOver(dragObject);
		}
	}

	private void drop() {
		DropTarget target = findDropTarget(dragObject.x, dragObject.y);
		// The wobble stops first, so that no icon leaves its cell while it still animates.
		setWobbling(false);
		if (target != null && target.acceptDrop(dragObject)) {
			target.onDrop(dragObject);
		}
		// Runs whether or not a target took the icon, so a refused or missed drop leaves the view
		// where it was and shows it again.
		endDrag();
	}

	/**
	 * The icon shows again, at the cell a drop gave it or at its old one.
	 */
	private void endDrag() {
		launcher.getDragLayer().removeView(dragView);
		dragObject.view.setVisibility(View.VISIBLE);
		// With dragObject null, isDragging turns false and the DragLayer stops routing touches
		// here.
		dragObject = null;
		dragView = null;
		lastTarget = null;
	}

	private void setWobbling(boolean wobbling) {
		launcher.getWorkspace().getCurrentCellLayout().setWobbling(wobbling);
		launcher.getHotseat().setWobbling(wobbling);
	}

	/**
	 * The drop target under a point, the last added first, leaving out those whose drop is not
	 * enabled.
	 */
	final DropTarget findDropTarget(int x, int y) {
		int[] loc = new int[2];
		for (int i = dropTargets.size() - 1; i >= 0; i--) {
			DropTarget target = dropTargets.get(i);
			if (!target.isDropEnabled()) {
				continue;
			}
			target.getLocationInDragLayer(loc);
			View view = (View) target;
			// Bounds are half-open: a target at (0, 100) of 400 by 200 px takes x from 0 to 399
			// and y from 100 to 299, but not y 300.
			if (x >= loc[0] && y >= loc[1] && x < loc[0] + view.getWidth() && y < loc[1] + view.getHeight()) {
				return target;
			}
		}
		return null;
	}
}
