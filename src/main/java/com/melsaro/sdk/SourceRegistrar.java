/*
 * Pair of calls that registers and unregisters a source with a context; AbstractDownloadSource
 * implements it.
 */
package com.melsaro.sdk;

import android.content.Context;

public interface SourceRegistrar {
    void registerToSource(Context context);
    void unRegisterFromSource(Context context);
}
