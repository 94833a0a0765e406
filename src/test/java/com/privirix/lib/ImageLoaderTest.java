/*
 * Follows ImageLoader.loadImage through its sources in order. It looks first in AdLoader's static
 * bitmap cache, then at a drawable bundled under the package name, then downloads from the local
 * server. A hit in the cache or the bundle returns the bitmap at once. A download returns null,
 * and later the callback fills the result slot and raises the call count.
 */
package com.privirix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * One-element arrays, so the anonymous callback can write results that the test reads.
	 */
	private final Bitmap[] loaded = new Bitmap[1];

	private final int[] calls = new int[1];

	private final ImageLoader.ImageCallback callback = new ImageLoader.ImageCallback() {
		@Override
		public void onImageLoaded(Bitmap bitmap, ImageView imageView) {
			loaded[0] = bitmap;
			calls[0]++;
		}
	};

	private void waitForCallback() throws Exception {
		ConfigServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return calls[0] > 0;
			}
		});
	}

	@Test
	public void cacheFirstThenBundledDrawableThenDownload() throws Exception {
		ImageLoader loader = new ImageLoader();
		// An empty address with an unknown package is expected to give null at once.
		assertNull(loader.loadImage(context, "org.example.none", "", null, callback));

		Bitmap cached = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		AdLoader.bitmapCache.put("http://localhost:8000/cached.png", cached);
		assertSame(cached, loader.loadImage(context, "com.privirix.game2048", "http://localhost:8000/cached.png", null,
				callback));

		// The drawable bundled under the package's name, which is then cached under the address.
		Bitmap bundled = loader.loadImage(context, "com.privirix.game2048", "http://localhost:8000/bundled.png", null,
				callback);
		assertEquals(48, bundled.getWidth());
		assertSame(bundled, AdLoader.bitmapCache.get("http://localhost:8000/bundled.png"));

		// The server starts only now, so none of the earlier results could have come from a
		// download.
		ConfigServer.start();
		try {
			// The cache is static and so outlives single tests; the query keeps this case away
			// from any key already cached under the plain address.
			assertNull(loader.loadImage(context, "org.example.none", "http://localhost:8000/puzzle.png?uncached", null,
					callback));
			waitForCallback();
			assertEquals(48, loaded[0].getWidth());
			assertSame(loaded[0], AdLoader.bitmapCache.get("http://localhost:8000/puzzle.png?uncached"));

			// Resets the count, so the next wait needs a fresh callback.
			calls[0] = 0;
			assertNull(loader.loadImage(context, "org.example.none", "http://localhost:8000/missing.png", null,
					callback));
			waitForCallback();
			// The server answers missing.png with a 404, which is expected to reach the callback
			// as a null bitmap.
			assertNull(loaded[0]);
		} finally {
			ConfigServer.stop();
		}
	}
}
