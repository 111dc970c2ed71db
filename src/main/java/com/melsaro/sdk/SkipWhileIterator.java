package com.melsaro.sdk;

import java.util.Iterator;

/**
 * The iterator that returns items from the source iterator until the predicate returns true
 * for a returned item; that item is still returned.
 * @param <T> the iteration type
 */
public class SkipWhileIterator<T> extends AbstractPrefetchIterator<T> {

    private final Iterator<? extends T> source;

    private final Predicate<? super T> predicate;

    public SkipWhileIterator(Iterator<? extends T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void computeNext() {
        // The predicate sees the item fetched on the previous call, so the first matching item is
        // still returned and iteration ends after it.
        hasNext = source.hasNext() && (!start || !predicate.test(next));
        if (hasNext) {
            next = source.next();
        }
    }
}
