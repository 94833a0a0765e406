/*
 * Checks that MemoryCache keeps its ten most recently used entries, where reading an entry counts
 * as a use and the eleventh put evicts the least recently used. The polling loop allows the
 * eviction to show up only after garbage collection has run, for about half a second at most.
 */
package com.privirix.lib;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MemoryCacheTest {

	@Test
	public void keepsTheTenMostRecentlyUsedValuesOnly() throws Exception {
		MemoryCache<String, Object> cache = new MemoryCache<String, Object>();
		for (int i = 0; i < 10; i++) {
			cache.put("key" + i, new Object());
		}
		// Reading key0 makes key1 the least recently used, which the eleventh key pushes out.
		assertNotNull(cache.get("key0"));
		cache.put("key10", new Object());
		for (int i = 0; i < 50 && cache.get("key1") != null; i++) {
			System.gc();
			Thread.sleep(10);
		}
		assertNull(cache.get("key1"));
		assertNotNull(cache.get("key0"));
		assertNotNull(cache.get("key2"));
		assertNotNull(cache.get("key10"));
	}
}
