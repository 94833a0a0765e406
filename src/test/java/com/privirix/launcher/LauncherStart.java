/*
 * Runs the launcher under Robolectric on a 360×640 dp screen with native rendering. The favorite
 * apps and three further packages are installed first, so they are already on the package manager
 * when MainActivity starts. The activity's root view is then drawn into a bitmap, and that bitmap
 * is saved as a PNG.
 */
package com.privirix.launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The launcher's start in its host here: installs the apps a device would have, starts
 * MainActivity as Android does and writes a picture of its window to target/launcher.png.
 * Run by name: mvn test -Dtest=LauncherStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

	@Test
	public void start() throws Exception {
		Apps.installFavorites(RuntimeEnvironment.getApplication());
		Apps.install(RuntimeEnvironment.getApplication(), "org.example.chess", "org.example.chess.Chess", "Chess",
				android.R.drawable.ic_menu_compass);
		Apps.install(RuntimeEnvironment.getApplication(), "org.example.radio", "org.example.radio.Radio", "Radio",
				android.R.drawable.ic_media_play);
		Apps.install(RuntimeEnvironment.getApplication(), "org.example.contacts", "org.example.contacts.People",
				"People", android.R.drawable.ic_menu_my_calendar);
		// setup() takes the activity through create, start and resume until it is visible, so the
		// decor view has been laid out and has a width and height for the bitmap.
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View window = activity.getWindow().getDecorView();
		// ARGB_8888 keeps an alpha channel, so any part the window leaves transparent keeps the
		// black painted next.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		// The device's wallpaper, behind the window.
		picture.eraseColor(Color.BLACK);
		// In NATIVE graphics mode this draws real pixels into the bitmap, not just a record of the
		// drawing calls.
		window.draw(new Canvas(picture));
		FileOutputStream out = new FileOutputStream("target/launcher.png");
		// PNG is lossless, so the quality of 100 is ignored; the file path is relative to the
		// working directory.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
