package com.privirix.lib;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

////////////////////////////////////////////////////////////////////////////////
public final class MemoryCache<K, V> {
	// ////////////////////////////////////////////////////////////////////////
	//
	// Interfaces
	//
	// ////////////////////////////////////////////////////////////////////////

	public interface CacheListener {
	}

	// ////////////////////////////////////////////////////////////////////////
	//
	// Private Methods
	//
	// ////////////////////////////////////////////////////////////////////////

	// Remove keys from entries set whose weak refs have been collected.
	private void cleanupCollected() {
		// Drains every reference the collector has queued; each carries its key, so its map entry
		// is removed without scanning the map.
		for (KeyedWeakReference<K, V> keyedRef = (KeyedWeakReference<K, V>) referenceQueue
				.poll(); keyedRef != null; keyedRef = (KeyedWeakReference<K, V>) referenceQueue
				.poll()) {
			if (listener != null) {
				keyedRef.get();
			}
			// A later put for the same key holds a newer reference, which stays.
			if (entries.get(keyedRef.key) == keyedRef) {
				entries.remove(keyedRef.key);
			}
		}
	}

	// ////////////////////////////////////////////////////////////////////////
	//
	// Public Methods
	//
	// ////////////////////////////////////////////////////////////////////////

	public synchronized V put(K key, V value) {
		// The value is held strongly in lruMap, which keeps the last 10 used, and weakly in
		// entries. Once it drops out of lruMap, it survives only while something else references
		// it.
		cleanupCollected(); // clean up collected refs
		lruMap.put(key, value);
		KeyedWeakReference<K, V> oldValRef = entries.put(key,
				new KeyedWeakReference<K, V>(key, value, referenceQueue));
		// Returns the previous value only if it has not been collected yet; for a new key the
		// result is null.
		return (oldValRef == null) ? null : oldValRef.get();
	}

	public synchronized V get(K key) {
		cleanupCollected();
		// lruMap is access-ordered, so a hit here also makes the key the most recently used.
		V result = lruMap.get(key);
		if (result != null) {
			return result;
		} else {
			// A value found only through its weak reference is not put back into lruMap. A null
			// result means either absent or collected.
			KeyedWeakReference<K, V> keyedRef = entries.get(key);
			return (keyedRef == null) ? null : keyedRef.get();
		}
	}

	// The weak reference of a value with a reference to the key as well
	private static final class KeyedWeakReference<K, V> extends WeakReference<V> {
		/**
		 * The key is kept so cleanupCollected can find the map entry after the value is gone.
		 */
		public KeyedWeakReference(K key, V value, ReferenceQueue q) {
			super(value, q);
			this.key = key;
		}

		K key;
	}

	// ////////////////////////////////////////////////////////////////////////
	//
	// Private Properties
	//
	// ////////////////////////////////////////////////////////////////////////

	private final HashMap<K, KeyedWeakReference<K, V>> entries = new HashMap<K, KeyedWeakReference<K, V>>();
	private ReferenceQueue<V> referenceQueue = new ReferenceQueue<V>();
	private CacheListener listener;

	// Strong references to the 10 most recently used values.
	@SuppressWarnings("serial")
	private final HashMap<K, V> lruMap = new LinkedHashMap<K, V>(10, 0.75f,
			true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
			// LinkedHashMap calls this after each put; true above 10 drops the least recently
			// accessed entry, so the 11th distinct key evicts the oldest untouched one.
			return size() > 10;
		}
	};
}
