package com.melsaro.sdk;

import java.util.Iterator;

/**
 * An iterator whose next() is nextIteration(); remove is not supported.
 * @param <T> the iteration type
 */
public abstract class AbstractIteration<T> implements Iterator<T> {

    public abstract T nextIteration();

    @Override
    public T next() {
        return nextIteration();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
