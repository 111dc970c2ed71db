package com.melsaro.sdk;

import java.util.Iterator;

/**
 * Wraps an iterator and counts the items taken: getIndex() is the index of the item the next
 * next() returns.
 * @param <T> the iteration type
 */
public class IndexedIterator<T> implements Iterator<T> {

    private final Iterator<? extends T> iterator;

    private int index;

    public IndexedIterator(Iterator<? extends T> iterator) {
        this.iterator = iterator;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public T next() {
        T result = iterator.next();
        index++;
        return result;
    }

    @Override
    public void remove() {
        iterator.remove();
    }
}
