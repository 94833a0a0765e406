/*
 * Gives the tests an HTTP server on localhost port 8000 that answers each path with the matching
 * file under stubs/config. It also provides a JUnit rule that points the config address at a port
 * with no server, and a polling helper for asynchronous results. start and stop share one static
 * server, so a class must stop it before the next start can bind the same port. configRequests
 * counts the fetches of config.json across every test in the process.
 */
package com.privirix.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.rules.ExternalResource;

/**
 * Serves stubs/config on this machine as `python3 -m http.server` does there, counting the
 * requests for the config.
 */
final class ConfigServer {

	static final String CONFIG = "http://localhost:8000/config.json";

	static final AtomicInteger configRequests = new AtomicInteger();

	private static HttpServer server;

	static void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", 8000), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// getPath leaves out the query, so puzzle.png?uncached is served from puzzle.png;
				// only the file name is compared, so a config.json in any folder is counted.
				File file = new File("stubs/config", exchange.getRequestURI().getPath());
				if (file.getName().equals("config.json")) {
					configRequests.incrementAndGet();
				}
				byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
				// A length of -1 tells HttpServer there is no body. A missing file therefore gives
				// a 404 with no body, and an empty file gives a 200 with no body.
				exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	/**
	 * stop(0) closes at once, without waiting for exchanges still in progress.
	 */
	static void stop() {
		server.stop(0);
	}

	/**
	 * For each test, no config can be had, so only what the test stores counts; the app's config
	 * address is back after it.
	 */
	static final class NoConfig extends ExternalResource {

		private String appConfigUrl;

		@Override
		protected void before() {
			ConfigFetcher.fetch();
			appConfigUrl = MAD_Activity.configUrl;
			// Nothing normally listens on port 1 of localhost, so the connection is refused and no
			// config can be had.
			MAD_Activity.configUrl = "http://localhost:1/config.json";
		}

		@Override
		protected void after() {
			MAD_Activity.configUrl = appConfigUrl;
		}
	}

	/**
	 * Runs the main thread's messages until the condition holds, for ten seconds at most.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// 500 rounds of about 20 ms make the ten seconds. The condition is checked before each
		// round, and when time runs out the method returns without failing, so the caller's
		// assertion reports the failure.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
