/*
 * Downloads one URL on its own thread and stores the decoded bitmap in AdLoader's shared cache; a
 * failed download leaves the cache untouched.
 */
package com.privirix.lib;

import android.graphics.Bitmap;

final class ImageDownloadThread extends Thread {
	final ImageLoader imageLoader;

	private final String url;

	ImageDownloadThread(ImageLoader imageLoader, String url) {
		this.imageLoader = imageLoader;
		this.url = url;
	}

	public void run() {
		final Bitmap bitmap = ImageLoader.downloadBitmap(url);
		if (bitmap != null) {
            AdLoader.bitmapCache.put(url, bitmap);
        }
	}
}
