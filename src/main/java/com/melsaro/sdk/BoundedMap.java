/*
 * Holds at most maxSize entries in insertion order, using the LinkedHashMap's first key as the
 * oldest entry to drop.
 */
package com.melsaro.sdk;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 容量有限的map，满时先移除最早放入的元素
 */
public class BoundedMap<K, V> {
	public LinkedHashMap<K, V> map;
	public int maxSize = -1;

	public BoundedMap(int maxSize) {
		map = new LinkedHashMap<K, V>();
		this.maxSize = maxSize;
	}

	public V put(K key, V value) {
		// The map is checked before each put, and eviction runs even when the key is already
		// present. With maxSize 2 holding a and b, putting a removes a and then adds it back last.
		if (map.size() >= maxSize) {
			try {
				Iterator<K> iterator;

				Set<K> keys = map.keySet();
				if (keys != null) {
					iterator = keys.iterator();
					if (iterator.hasNext())
						this.map.remove(iterator.next());
				}
			} catch (Throwable ignored) {
			}
		}
		return map.put(key, value);
	}

	public void remove(K key) {
		try {
			this.map.remove(key);
		} catch (Throwable ignored) {
		}
	}
}
