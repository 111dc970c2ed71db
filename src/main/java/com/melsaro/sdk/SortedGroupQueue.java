/*
 * A priority queue that groups items equal under the comparator into FIFO lists, each keyed in a
 * TreeMap by the first item of its group. poll takes the oldest item from the smallest group and
 * drops that group once it is empty. Every method synchronizes on the queue instance.
 */
package com.melsaro.sdk;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.TreeMap;

public class SortedGroupQueue<T> {

    public TreeMap<T, LinkedList<T>> items = null;

    public SortedGroupQueue(Comparator<T> comparator) {
        items = new TreeMap<T, LinkedList<T>>(comparator);
    }

    public synchronized void add(T datum) {
        LinkedList<T> queue = items.get(datum);
        if (queue == null) {
            queue = new LinkedList<T>();
            items.put(datum, queue);
        }
        queue.addLast(datum);
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized T poll() {
        if (isEmpty()) {
            return null;
        }
        T firstKey = items.firstKey();
        LinkedList<T> queue = items.get(firstKey);
        T removed = queue.poll();
        // Dropping empty groups keeps isEmpty true only when no items remain. It also lets
        // firstKey reach the next group.
        if (queue.size() <= 0) {
            items.remove(firstKey);
        }
        return removed;
    }
}
