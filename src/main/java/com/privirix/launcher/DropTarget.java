/*
 * The contract DragController keeps with its targets: each move calls onDragEnter, onDragOver and
 * onDragExit, and a release calls acceptDrop, then onDrop only if that returned true.
 */
package com.privirix.launcher;

import android.graphics.PointF;
import android.view.View;

/**
 * A view that takes dragged icons. The DragController finds it by its place in the DragLayer and
 * its size.
 */
public interface DropTarget {

	/**
	 * What a drag carries: the dragged item, its view and the point in DragLayer coordinates.
	 */
	final class DragObject {
		public ItemInfo info;
		public View view;
		public int x;
		public int y;
	}

	/**
	 * Fills loc[0] and loc[1] with the top left corner; the controller pairs it with the view's
	 * width and height.
	 */
	void getLocationInDragLayer(int[] loc);

	boolean isDropEnabled();

	void onDragEnter(DragObject dragObject);

	void onDragOver(DragObject dragObject);

	void onDragExit(DragObject dragObject);

	boolean acceptDrop(DragObject dragObject);

	void onDrop(DragObject dragObject);

	void onFlingToDelete(DragObject dragObject, PointF at);
}
