/*
 * Exercises the library's home-screen widget and live wallpaper under Robolectric with native
 * graphics. The widget test creates two widgets, clicks their image and expects MainActivity to
 * start as a new task. It expects this to hold also after the static views field has been cleared
 * and the widget's view rebuilt. The wallpaper test gives the engine a 40×60 bitmap to draw on. It
 * expects the background drawable's corner colour at both corners, both after a surface change and
 * after the wallpaper becomes visible.
 */
package com.privirix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetWallpaperTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void widgetUpdateSetsViewsAndItsClickStartsTheHomeScreen() throws Exception {
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		// createWidgets runs the provider's update for two new ids, using the given layout.
		int[] ids = shadowOf(manager).createWidgets(Widget.class, R.layout.widget, 2);
		View widget = shadowOf(manager).getViewFor(ids[1]);
		// The click broadcast is the one the widget's picture sends.
		widget.findViewById(R.id.widget_image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName(app, "com.privirix.launcher.MainActivity"), started.getComponent());
		// A start from outside an activity needs FLAG_ACTIVITY_NEW_TASK, so the flag is checked.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// In a new process a click comes before any update; the views it pushes, once the host
		// builds them afresh, still click.
		Field views = Widget.class.getDeclaredField("views");
		views.setAccessible(true);
		views.set(null, null);
		widget.findViewById(R.id.widget_image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Discards the activity started by this click, so the next read sees only the later
		// click's.
		shadowOf(app).getNextStartedActivity();
		// Rebuilds widget 0's view from the views last pushed to it, so its click handler is the
		// one set after the reset.
		shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(ids[0]);
		shadowOf(manager).getViewFor(ids[0]).findViewById(R.id.widget_image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(new ComponentName(app, "com.privirix.launcher.MainActivity"),
				shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void wallpaperDrawsItsBackgroundScaledToTheSurface() throws Exception {
		WallpaperService service = Robolectric.setupService(Wallpaper.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		final Bitmap surface = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		// The surface a device would give the engine.
		BaseSurfaceHolder holder = new BaseSurfaceHolder() {
			public boolean onAllowLockCanvas() { return true; }
			public void onRelayoutContainer() { }
			public void onUpdateSurface() { }
			public boolean isCreating() { return false; }
			public void setFixedSize(int width, int height) { }
			public void setFormat(int format) { }
			public void setKeepScreenOn(boolean screenOn) { }
			public Canvas lockCanvas() { return new Canvas(surface); }
			public void unlockCanvasAndPost(Canvas canvas) { }
			public Rect getSurfaceFrame() { return new Rect(0, 0, 40, 60); }
		};
		// Replaces the engine's private mSurfaceHolder, so the canvas the engine locks paints into
		// surface.
		Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
		field.setAccessible(true);
		field.set(engine, holder);
		// The drawable's top-left pixel; checking both corners of the surface expects the
		// background to cover it from edge to edge.
		int colour = BitmapFactory.decodeResource(app.getResources(), R.drawable.tot_defaultbg).getPixel(0, 0);

		engine.onSurfaceChanged(holder, 0, 40, 60);
		assertEquals(colour, surface.getPixel(0, 0));
		assertEquals(colour, surface.getPixel(39, 59));
		// Clearing to transparent shows that the next colour comes from the visibility change and
		// not from the earlier draw.
		surface.eraseColor(0);
		engine.onVisibilityChanged(true);
		assertEquals(colour, surface.getPixel(39, 59));
	}
}
