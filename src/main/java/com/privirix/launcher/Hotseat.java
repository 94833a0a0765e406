/*
 * A one-row CellLayout whose cell count comes from R.integer.hotseat_cell_count; on top of the
 * normal cell placement, each app icon added gets a ReflectionDrawable background made from its
 * vertically flipped bitmap.
 */
package com.privirix.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The dock: one row of R.integer.hotseat_cell_count cells, whose app icons show their reflection
 * below them.
 */
public class Hotseat extends CellLayout implements IHotseat {

	public Hotseat(Context context, AttributeSet attrs) {
		super(context, attrs);
		countX = context.getResources().getInteger(R.integer.hotseat_cell_count);
		// Set after the CellLayout constructor, which has already read the desktop's counts.
		countY = 1;
	}

	@Override
	final void addViewToCell(View child, int cellX, int cellY) {
		super.addViewToCell(child, cellX, cellY);
		if (!(child instanceof TextView)) {
			return;
		}
		// The reflection is a flipped copy of the icon, drawn below the title.
		TextView text = (TextView) child;
		Bitmap icon = ((ItemInfo) child.getTag()).icon;
		Matrix flipper = new Matrix();
		flipper.preScale(1f, -1f);
		Bitmap flipped = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), flipper, false);
		final ReflectionDrawable reflection = new ReflectionDrawable(getResources(), flipped,
				text.getPaddingTop() + icon.getHeight() + text.getCompoundDrawablePadding() + text.getLineHeight(),
				child.getWidth());
		child.setBackground(reflection);
		child.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				// The width passed above is taken before layout and may be 0; each layout change
				// passes the real width on.
				reflection.setWidth(right - left);
			}
		});
	}
}
