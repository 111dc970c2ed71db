// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: an ad shown through a template view.
package com.xm.sdk.ads.open.api.template;

import android.view.View;

import com.xm.sdk.ads.open.api.download.WSAppDownloadListener;

public interface IWSTemplateAd<L extends IWSTemplateAd.AdTemplateInteractionListener> {

    View getTemplateView();

    void setInteractionListener(L listener);

    void setDownloadListener(WSAppDownloadListener downloadListener);

    boolean isExpired();

    interface AdTemplateInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }
}
