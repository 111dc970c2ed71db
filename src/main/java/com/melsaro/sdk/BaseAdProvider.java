/*
 * Base for providers that stores only the application context, so a passed-in Activity is not
 * kept.
 */
package com.melsaro.sdk;

import android.content.Context;

public abstract class BaseAdProvider implements AdProvider {

    protected Context context;

    public BaseAdProvider(Context context) {
        this.context = context.getApplicationContext();
    }
}
