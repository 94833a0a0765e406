/*
 * Forwards each key event on its view to KeyHandler.handleKey and returns whether that handler
 * consumed it.
 */
package com.privirix.launcher;

import android.view.KeyEvent;
import android.view.View;

final class KeyDispatcher implements View.OnKeyListener {

	KeyDispatcher() {
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		return KeyHandler.handleKey(view, keyCode, event);
	}

}
