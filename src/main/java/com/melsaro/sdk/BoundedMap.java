package com.melsaro.sdk;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 容量有限的map，满时先移除最早放入的元素
 */
public class BoundedMap<K, V> {
	public LinkedHashMap<K, V> map2;
	public int map = -1;

	public BoundedMap(int maxSize) {
		map2 = new LinkedHashMap<K, V>();
		map = maxSize;
	}

	/**
	 * When the map already holds maxSize entries, the earliest inserted key is removed first. For
	 * example, with maxSize 3 holding A, B and C, putting D drops A. Errors during eviction are
	 * ignored.
	 */
	public V put(K paramK, V paramV) {
		if (map2.size() >= map) {
			try {
				Iterator<K> localIterator2;

				Set<K> localSet2 = map2.keySet();
				if (localSet2 != null) {
					localIterator2 = localSet2.iterator();
					if (localIterator2.hasNext())
						this.map2.remove(localIterator2.next());
				}
			} catch (Throwable localThrowable) {
			}
		}
		return map2.put(paramK, paramV);
	}

	public void remove(K key) {
		try {
			this.map2.remove(key);
		} catch (Throwable localThrowable) {
		}
	}
}
