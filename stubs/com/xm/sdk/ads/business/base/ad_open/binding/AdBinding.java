// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: binds an ad (id, info, loader) to its target view.
package com.xm.sdk.ads.business.base.ad_open.binding;

public class AdBinding<F, S, T> {

    private final Object target;
    private final F first;
    private final S second;
    private final T third;

    public AdBinding(Object target, F first, S second, T third) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public boolean isInvalid() {
        return target == null || first == null || second == null || third == null;
    }

    public Object getTarget() {
        return target;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    public T getThird() {
        return third;
    }
}
