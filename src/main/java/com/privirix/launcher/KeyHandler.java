/*
 * Static arrow-key focus mover for icons placed in a CellLayout's ChildrenLayout, walking cells
 * outward from the icon's ItemInfo position.
 */
package com.privirix.launcher;

import android.view.KeyEvent;
import android.view.View;

/**
 * Moves the focus between the icons of a CellLayout with the arrow keys.
 */
final class KeyHandler {

	/**
	 * Gives the focus to the nearest icon in the arrow's direction in the same CellLayout. Returns
	 * true when the focus moved; false for other keys, for key ups and where no icon lies that way,
	 * so that Android's own handling goes on.
	 */
	static boolean handleKey(View view, int keyCode, KeyEvent event) {
		int dx = 0;
		int dy = 0;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			dx = -1;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			dx = 1;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			dy = -1;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			dy = 1;
			break;
		default:
			return false;
		}
		// Only key downs move focus, and only for icons directly in a cell grid; icons inside an
		// open folder sit in a row layout and fall through.
		if (event.getAction() != KeyEvent.ACTION_DOWN || !(view.getParent() instanceof CellLayout.ChildrenLayout)) {
			return false;
		}
		CellLayout.ChildrenLayout children = (CellLayout.ChildrenLayout) view.getParent();
		CellLayout layout = (CellLayout) children.getParent();
		ItemInfo info = (ItemInfo) view.getTag();
		// The walk stays on the icon's own row or column: from (1, 2), pressing right in a 4-wide
		// grid tries (2, 2) then (3, 2) and stops at the edge.
		for (int x = info.cellX + dx, y = info.cellY + dy; x >= 0 && y >= 0 && x < layout.countX
				&& y < layout.countY; x += dx, y += dy) {
			View next = children.getChildAt(x, y);
			if (next != null) {
				return next.requestFocus();
			}
		}
		return false;
	}
}
