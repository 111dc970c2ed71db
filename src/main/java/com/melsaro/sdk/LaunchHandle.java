/*
 * One handler per launch type, chosen by LaunchRouter, that opens a page.
 */
package com.melsaro.sdk;

import android.content.Context;

public interface LaunchHandle {

    void jumpPage(Context context, LaunchParams params);

}
