// Stand-in for the Mintegral (mobvista) ad SDK: only the members the project calls.
package com.mintegral.msdk.out;

public interface BannerAdListener {
    void closeFullScreen();

    void onLeaveApp();

    void showFullScreen();

    void onClick();

    void onLogImpression();

    void onLoadFailed(String message);

    void onLoadSuccessed();

    void onCloseBanner();
}
