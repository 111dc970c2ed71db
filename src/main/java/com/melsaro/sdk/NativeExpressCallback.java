/*
 * Two-way contract for a native express adapter: it reports a loaded list, then per-view render,
 * show, click and close results or a failure, and reads from the caller the Csj image size, Gdt
 * video and layout options, and the express view size.
 */
package com.melsaro.sdk;

import android.view.View;

import java.util.List;

public interface NativeExpressCallback extends AdFailCallback {

    void adapterAdDidLoaded(List<ExpressAd> ads);

    void adapterRenderSuccess(View adView);
    void adapterRenderFailed(View adView);

    void adapterDidShow(View adView);
    void adapterDidClicked(View adView);

    void adapterDidClosed(View adView);

    int getCsjImageWidth();
    int getCsjImageHeight();

    int getGdtMaxVideoDuration();
    boolean getGdtAutoHeight();
    boolean getGdtFullWidth();

    int getExpressViewWidth();

    int getExpressViewHeight();

}
