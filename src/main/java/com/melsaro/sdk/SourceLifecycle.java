/*
 * Pair of calls that attaches a source to a context and detaches it; AbstractPointsSource
 * implements it.
 */
package com.melsaro.sdk;

import android.content.Context;

public interface SourceLifecycle {
    void registerToSource(Context context);

    void unRegisterFromSource(Context context);
}
