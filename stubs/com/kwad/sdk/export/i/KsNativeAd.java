// Stand-in for the KuaiShou (kwad) ad SDK: only the members the project calls.
package com.kwad.sdk.export.i;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.nativead.KsAppDownloadListener;
import com.kwad.sdk.nativead.KsImage;

import java.util.ArrayList;
import java.util.List;

import adstandin.StandInAds;

/** Self-rendered ad; register reports show when the container is shown, click on the views. */
public class KsNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    private final String posId;

    KsNativeAd(String posId) {
        this.posId = posId;
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        StandInAds.whenShown(container, () -> listener.onAdShow(this));
        if (clickViews != null) {
            for (View view : clickViews) {
                StandInAds.whenTapped(view, () -> listener.onAdClicked(view, this));
            }
        }
    }

    public String getAppName() {
        return StandInAds.title("KuaiShou", posId);
    }

    public String getAdDescription() {
        return StandInAds.description(posId);
    }

    public String getAppIconUrl() {
        return StandInAds.IMAGE_URL;
    }

    public List<KsImage> getImageList() {
        List<KsImage> images = new ArrayList<>();
        images.add(new KsImage(StandInAds.IMAGE_URL));
        return images;
    }

    public String getActionDescription() {
        return "查看详情";
    }

    /** 2: opens a landing page (1 would be an app download). */
    public int getInteractionType() {
        return 2;
    }

    /** Picture ads have no video view. */
    public View getVideoView(Context context, boolean autoPlay) {
        return null;
    }
}
