// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: an app download ad.
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface DownloadAd extends TongWanAppInfo {

    String getTitle();

    String getBtnText();

    /** The ad counts as shown now; a tap on a clickable view counts as a click and starts the download. */
    void registerAdInteraction(Activity activity, ViewGroup container, List<View> clickableViews,
                               TongWanAdInteractionListener listener);

    void unregisterAdInteraction();

    interface TongWanAdInteractionListener {
        void onAdClicked(DownloadAd downloadAd);

        void onAdShown(DownloadAd downloadAd);

        void onAdActivated(DownloadAd downloadAd);

        void onAdDownloadStarted(DownloadAd downloadAd);

        void onDownloadFinished(DownloadAd downloadAd, String path);

        void onInstalled(DownloadAd downloadAd);
    }
}
