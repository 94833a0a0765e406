/*
 * Gets the ad config as one JSON object and keeps it in a static field, so later callers are
 * served the kept object without another download. Every fetch and every reset runs on one worker
 * thread, so the field is only touched there, and a reset queued between two fetches takes effect
 * in call order. Results are posted back to the main thread through a Handler on the context's
 * main looper. A failed download leaves the field null, so the next fetch tries again.
 */
package com.privirix.lib;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

////////////////////////////////////////////////////////////////////////////////
public final class ConfigFetcher {

	public interface ConfigCallback {
		public void onConfigReceived(JSONObject json);
	}

	/**
	 * Fetches run one at a time on this thread, in the order asked, so callbacks come in the order
	 * of the calls.
	 */
	private static final ExecutorService worker = Executors.newSingleThreadExecutor();

	/**
	 * The config got last; null until one is downloaded, and again after fetch().
	 */
	private static JSONObject config;

	/**
	 * Hands the ad config to callback on the main thread: the kept one, or else one downloaded from
	 * MAD_Activity.configUrl off the main thread. null means it could not be had.
	 */
	public static void fetch(Context context, final ConfigCallback callback) {
		final Handler handler = new Handler(context.getMainLooper());
		worker.execute(new Runnable() {
			@Override
			public void run() {
				if (config == null) {
					// Read at download time, so a changed address applies to the next download.
					config = download(MAD_Activity.configUrl);
				}
				// Captured in a local variable so that the callback gets the value of this run,
				// even if a later reset clears the field before the post runs.
				final JSONObject json = config;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onConfigReceived(json);
					}
				});
			}
		});
	}

	/**
	 * Drops the kept config, so that the next fetch downloads it anew.
	 */
	public static void fetch() {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				// Queued behind any pending fetches, so those fetches still hand out the old
				// config.
				config = null;
			}
		});
	}

	private static JSONObject download(String address) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(address).openConnection();
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			// Copies the body 512 bytes at a time until read returns no more bytes.
			for (int n = is.read(buffer); n > 0; n = is.read(buffer)) {
				out.write(buffer, 0, n);
			}
			return new JSONObject(out.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, from connecting through to parsing the JSON, ends up here as null.
			return null;
		} finally {
			// Closes the response's stream and its socket on failure too, as ImageLoader does.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
