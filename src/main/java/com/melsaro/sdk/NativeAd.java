/*
 * A native ad's display fields, plus click and show hookup for a caller-supplied view.
 */
package com.melsaro.sdk;

import android.view.View;

public interface NativeAd {
    String getTitle();
    String getSubTitle();
    String getBtnText();
    String getIconUrl();
    String getBannerUrl();
    boolean isDownLoad();
    void registerView(View view, NativeAdListener listener);


    interface NativeAdListener{
        void onShow();
        void onAdClicked();
    }
}
