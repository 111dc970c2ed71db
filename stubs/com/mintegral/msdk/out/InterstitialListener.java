// Stand-in for the Mintegral (mobvista) ad SDK: only the members the project calls.
package com.mintegral.msdk.out;

public interface InterstitialListener {
    void onInterstitialShowSuccess();

    void onInterstitialShowFail(String message);

    void onInterstitialLoadSuccess();

    void onInterstitialLoadFail(String message);

    void onInterstitialClosed();

    void onInterstitialAdClick();
}
