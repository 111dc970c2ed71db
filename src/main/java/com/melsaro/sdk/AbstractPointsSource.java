/*
 * Base for points sources that report earned points to the PointsEarnListener given at
 * construction.
 */
package com.melsaro.sdk;

public abstract class AbstractPointsSource implements SourceLifecycle {

    protected PointsEarnListener pointsListener;

    public AbstractPointsSource(PointsEarnListener pointsListener) {
        this.pointsListener = pointsListener;
    }
}
