package com.melsaro.sdk;

import java.util.Iterator;

/**
 * The iterator that combines items of two iterators pairwise until either one is exhausted.
 * @param <F> the iteration type of the first iterator
 * @param <S> the iteration type of the second iterator
 * @param <R> the result iteration type
 */
public class ZipWithIterator<F, S, R> extends AbstractIteration<R> {

    private final Iterator<? extends F> first;

    private final Iterator<? extends S> second;

    private final BiCombiner<? super F, ? super S, ? extends R> combiner;

    public ZipWithIterator(Iterator<? extends F> first, Iterator<? extends S> second, BiCombiner<? super F, ? super S, ? extends R> combiner) {
        this.first = first;
        this.second = second;
        this.combiner = combiner;
    }

    /**
     * Only checks both sources and consumes nothing, so leftover items of the longer source stay
     * unread in it.
     */
    @Override
    public boolean hasNext() {
        return first.hasNext() && second.hasNext();
    }

    @Override
    public R nextIteration() {
        // The first source is always advanced before the second.
        return combiner.apply(first.next(), second.next());
    }
}
