/*
 * An ImageView showing a dragged icon's snapshot, sized to the bitmap and positioned in the
 * DragLayer, which move recentres on the finger by changing its layout params.
 */
package com.privirix.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privirix.launcher.DragLayer.DragLayerParams;

/**
 * The picture of a dragged icon, a child of the DragLayer that follows the finger.
 */
public final class DraggableView extends ImageView {

	DraggableView(Context context, Bitmap picture) {
		super(context);
		setImageBitmap(picture);
		DragLayerParams lp = new DragLayerParams(picture.getWidth(), picture.getHeight());
		lp.positioned = true;
		setLayoutParams(lp);
	}

	/**
	 * Centres the picture on a point of the DragLayer.
	 */
	final void move(int x, int y) {
		DragLayerParams lp = (DragLayerParams) getLayoutParams();
		// Example: a 96 by 120 px picture and a finger at (300, 500) give a top left corner of
		// (252, 440).
		lp.x = x - lp.width / 2;
		lp.y = y - lp.height / 2;
		requestLayout();
	}
}
