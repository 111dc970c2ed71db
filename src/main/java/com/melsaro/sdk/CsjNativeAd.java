/*
 * Adapts a TTNativeAd to the NativeAdWrapper contract. doRegister wires the container and a click
 * view into the SDK's registerViewForInteraction, turning its show and click callbacks into
 * notifyShown and notifyClicked. The getters read title, description, images and button text from
 * the SDK object. App downloads are reported through a listener built around the AdLoader2 passed
 * in.
 */
package com.melsaro.sdk;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容描述：穿山甲信息流广告
 *
 */

public class CsjNativeAd extends NativeAdWrapper<TTNativeAd> {

    /**
     * Wrapped in a new SimpleAppDownloadListener on each registration.
     */
    private AdLoader2 downloadCallback;

    public CsjNativeAd(TTNativeAd nativeAd, AdEventListener adEventListener, AdLoader2 adLoader) {
        super(nativeAd, adEventListener);
        this.downloadCallback = adLoader;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // Without an ad or a click view nothing is bound, so no events will be notified.
        if (nativeAd == null || clickView == null) {
            return;
        }
        ViewGroup parentView = container;
        // When no container is given, the click view itself stands in if it is a ViewGroup, else
        // its ViewGroup parent.
        if (parentView == null) {
            if (clickView instanceof ViewGroup) {
                parentView = (ViewGroup) clickView;
            } else if (clickView.getParent() != null && clickView.getParent() instanceof ViewGroup) {
                parentView = (ViewGroup) clickView.getParent();
            }
        }
        // The container goes in the SDK's click list and the click view in its creative list, so
        // taps on either reach the callbacks below.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(parentView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(clickView);
        nativeAd.setDownloadListener(new SimpleAppDownloadListener(downloadCallback));
        nativeAd.registerViewForInteraction(parentView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            /**
             * 广告点击
             */
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // Ordinary clicks and the creative clicks below are reported the same way, one
                // notifyClicked each.
                notifyClicked();
            }

            /**
             * 广告创意点击
             */
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyClicked();
            }

            /**
             * 广告展示
             * @param tfNativeAd {@link TTNativeAd}
             */
            @Override
            public void onAdShow(TTNativeAd tfNativeAd) {
                // Shown is notified only when the SDK reports the ad displayed, not at
                // registration.
                notifyShown();
            }
        });
    }

    /**
     * 不同的渠道取消对该view的相关事件监听
     */
    @Override
    public void unRegisterView() {
    }

    /**
     * 获取广告标示id
     */
    @Override
    public int getAdTag() {
        // Returns a drawable resource id, unlike the other wrappers here, which return 0.
        return com.obraren.sceneadsdk.R.drawable.sceneadsdk_csj_ad_tag;
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        TTImage mIcon = nativeAd.getIcon();
        return mIcon != null ? mIcon.getImageUrl() : null;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on the first call and cached in the inherited imageUrls field; later calls return
        // the same list.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<TTImage> mlist = nativeAd.getImageList();
            if (mlist != null) {
                for (TTImage tmpImg : mlist) {
                    imageUrls.add(tmpImg.getImageUrl());
                }
            }
        }
        return imageUrls;
    }

    @Override
    public String getBtnText() {
        String btn=nativeAd.getButtonText();
        // Null or empty button text falls back to the fixed label.
        return TextUtils.isEmpty(btn) ? "查看详情" : btn;
    }

    @Override
    public boolean isIsApp() {
        // True only when the interaction type equals 4.
        return nativeAd.getInteractionType() == 4;
    }

    @Override
    public View getAdvancedView() {
        // Delegates to the view the SDK itself provides.
        return nativeAd.getAdView();
    }

    @Override
    public String getSourceType() {
        return "CSJ";
    }
}
