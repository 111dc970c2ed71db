package com.melsaro.sdk;

/**
 * The iterator that returns items from the source iterator until the indexed predicate returns true
 * for a returned item; that item is still returned.
 * @param <T> the iteration type
 */
public class SkipWhileIndexedIterator<T> extends AbstractPrefetchIterator<T> {

    private final IndexedIterator<? extends T> source;

    private final IndexedPredicate<? super T> predicate;

    public SkipWhileIndexedIterator(IndexedIterator<? extends T> source, IndexedPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void computeNext() {
        // Like the plain variant, the predicate judges the previously fetched item, with the index
        // the source reports before it advances again.
        hasNext = source.hasNext() && (!start || !predicate.test(source.getIndex(), next));
        if (hasNext) {
            next = source.next();
        }
    }
}
