// Stand-in for the CSJ (bytedance openadsdk) ad SDK: only the members the project calls.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import adstandin.StandInAds;

/** A native ad built from the request's code id; the app renders it, register reports show/click. */
public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    final String codeId;

    TTNativeAd(String codeId) {
        this.codeId = codeId;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        StandInAds.whenShown(container, () -> listener.onAdShow(this));
        if (clickViews != null) {
            for (View view : clickViews) {
                StandInAds.whenTapped(view, () -> listener.onAdClicked(view, this));
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                StandInAds.whenTapped(view, () -> listener.onAdCreativeClick(view, this));
            }
        }
    }

    public String getTitle() {
        return StandInAds.title("CSJ", codeId);
    }

    public String getDescription() {
        return StandInAds.description(codeId);
    }

    public TTImage getIcon() {
        return new TTImage(StandInAds.IMAGE_URL);
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        images.add(new TTImage(StandInAds.IMAGE_URL));
        return images;
    }

    public String getButtonText() {
        return "查看详情";
    }

    /** 3: opens a landing page (4 would be an app download). */
    public int getInteractionType() {
        return 3;
    }

    /** Picture ads have no view of their own. */
    public View getAdView() {
        return null;
    }
}
