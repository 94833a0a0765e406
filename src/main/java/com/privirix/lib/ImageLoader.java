/*
 * Returns an ad icon bitmap for a URL. It tries AdLoader's shared cache first, then a drawable
 * bundled in this app and named after the package. Otherwise it downloads the image on a new
 * thread and delivers it through a callback. A synchronous call returns null whenever the image
 * will arrive later, and downloadBitmap is the blocking fetch shared with ImageDownloadThread.
 */
package com.privirix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public final class ImageLoader {

	private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	public final Bitmap loadImage(final Context context,
			final String packageName, final String url,
			final ImageView imageView, final ImageCallback callback) {
		// An empty URL means no icon; nothing is loaded, cached or called back.
		if(url.equals("")) {
			return null;
		}
		if (AdLoader.bitmapCache.get(url) != null) {
			Bitmap bitmap = AdLoader.bitmapCache.get(url);
			if (bitmap != null) {
				return bitmap;
			}
		}
		// Created on the calling thread, so the callback runs there; that thread needs a Looper,
		// as the UI thread has.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				if (callback != null) {
					callback.onImageLoaded((Bitmap) message.obj, imageView);
				}
			}
		};
		// Example: package com.example.game looks for a drawable named com_example_game; a match
		// is decoded, cached under the URL and returned without touching the network.
		String drawableId = packageName.replace(".", "_");
		int resId = context.getResources().getIdentifier(drawableId, "drawable",
				context.getPackageName());
		if (resId != 0) {
			Bitmap bitmap = BitmapFactory.decodeResource(
					context.getResources(), resId);
			AdLoader.bitmapCache.put(url, bitmap);
			return bitmap;
		} else {
			Thread thread = new Thread() {
				public void run() {
					Bitmap bitmap = downloadBitmap(url);
					// On a failed download, whatever is cached for the URL is used instead,
					// possibly null, and the callback still fires with it.
					if (bitmap == null) {
						bitmap = AdLoader.bitmapCache.get(url);
					} else {
						AdLoader.bitmapCache.put(url, bitmap);
					}
					Message message = handler.obtainMessage(0, bitmap);
					handler.sendMessage(message);
				}
			};
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
			return null;
		}
		
	}

	public interface ImageCallback {
		public void onImageLoaded(Bitmap bitmap, ImageView imageView);
	}

	/**
	 * Blocks the caller; reads at most Content-Length bytes in 512-byte chunks and decodes them.
	 * It returns null on a bad URL, an I/O error, a missing or zero length, or data that does not
	 * decode.
	 */
	public static Bitmap downloadBitmap(String imgUrl) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(imgUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			// get the size of content
			int length = conn.getContentLength();
			if (length > 0) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] temp = new byte[512];
				int readLen = 0;
				int destPos = 0;
				while (destPos < length
						&& (readLen = is.read(temp, 0, Math.min(temp.length, length - destPos))) > 0) {
					out.write(temp, 0, readLen);
					destPos += readLen;
				}
				byte[] imgData = out.toByteArray();
				Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0,
						imgData.length);
				return bitmap;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the response's stream and its socket, whatever was read.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}
}
