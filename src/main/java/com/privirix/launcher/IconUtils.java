/*
 * Renders a drawable into a square bitmap of the app icon size. For a calendar app it also stamps
 * today's long weekday name in red near the top and the day of month in black near the bottom, in
 * the default locale, with dp text sizes scaled by density.
 */
package com.privirix.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.Calendar;
import java.util.Locale;

/**
 * Turns icon drawables into bitmaps of the app icon size.
 */
public final class IconUtils {

	/**
	 * Draws drawable into a new bitmap of R.dimen.app_icon_size. The calendar, named "Calendar" or by
	 * a package whose name contains "calendar", also gets today's weekday and day of month on it.
	 */
	public static Bitmap createIcon(Drawable drawable, String name, Context context) {
		Resources res = context.getResources();
		int size = res.getDimensionPixelSize(R.dimen.app_icon_size);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, size, size);
		drawable.draw(canvas);
		// Both tests are case-sensitive: "calendar" matches anywhere in the name, while "Calendar"
		// matches only as the whole name.
		if (name.equals("Calendar") || name.contains("calendar")) {
			float density = res.getDisplayMetrics().density;
			Calendar today = Calendar.getInstance();
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.RED);
			paint.setTextSize(res.getInteger(R.integer.calendar_day_in_week_size) * density);
			canvas.drawText(today.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()),
					size / 2f, paint.getTextSize() + 2 * density, paint);
			paint.setColor(Color.BLACK);
			paint.setTextSize(res.getInteger(R.integer.calendar_day_in_month_size) * density);
			canvas.drawText(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), size / 2f, size - 6 * density, paint);
		}
		// Detaches the bitmap from the canvas before it is returned.
		canvas.setBitmap(null);
		return bitmap;
	}
}
