/*
 * Draws its bitmap faded to alpha 80 of 255, centred within the layout width at a fixed vertical
 * offset.
 */
package com.privirix.launcher;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

final class ReflectionDrawable extends BitmapDrawable {
	
	// Y coordinate at which the bitmap is drawn
    private int offsetY;
    
    // Layout width
    private int width;
    
	public ReflectionDrawable(Resources res, Bitmap b, int offsetY, int width) {
		super(res, b);
		setAlpha(80);
		this.offsetY = offsetY;
		this.width = width;
	}
	
	public final void setWidth(int width) {
        this.width = width;
    }
	
	@Override
	public final void draw(Canvas canvas) {
		
		Bitmap bitmap = getBitmap();
		
		// Example: width 100 and a 60-pixel-wide bitmap give left 20; setWidth changes this
		// centring.
		int left = (width - bitmap.getWidth()) / 2;
		
		Paint paint = new Paint();
		paint.setAlpha(80);
		canvas.drawBitmap(bitmap, left, offsetY, paint);
	}

}
