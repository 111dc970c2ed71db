package com.melsaro.sdk;

/**
 * The iterator that returns items from the source iterator while the predicate returns true.
 * @param <T> the iteration type
 */
public class TakeWhileIndexedIterator<T> extends AbstractPrefetchIterator<T> {

    private final IndexedIterator<? extends T> source;

    private final IndexedPredicate<? super T> predicate;

    public TakeWhileIndexedIterator(IndexedIterator<? extends T> source, IndexedPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void computeNext() {
        // Arguments evaluate left to right, so getIndex is read before next() advances the source;
        // a failing item is still consumed.
        hasNext = source.hasNext() && predicate.test(source.getIndex(), next = source.next());
    }
}
