package com.melsaro.sdk;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator that computes each item one step ahead: computeNext() sets hasNext and next.
 * start turns true once the first item has been computed.
 * @param <T> the iteration type
 */
public abstract class AbstractPrefetchIterator<T> implements Iterator<T> {

    protected T next;

    protected boolean hasNext;

    protected boolean start;

    protected abstract void computeNext();

    @Override
    public boolean hasNext() {
        if (!start) {
            computeNext();
            start = true;
        }
        return hasNext;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T result = next;
        computeNext();
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
