package com.melsaro.sdk;

import java.util.Iterator;

/**
 * The iterator that returns items from the source iterator while the predicate returns true.
 * @param <T> the iteration type
 */
public class TakeWhileIterator<T> extends AbstractPrefetchIterator<T> {

    private final Iterator<? extends T> source;

    private final Predicate<? super T> predicate;

    public TakeWhileIterator(Iterator<? extends T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void computeNext() {
        // The item is pulled from the source before the test, so the first failing item is
        // consumed there but never returned.
        hasNext = source.hasNext() && predicate.test(next = source.next());
    }
}
