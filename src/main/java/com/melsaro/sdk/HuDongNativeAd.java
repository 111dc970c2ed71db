/*
 * Adapts an HdAdView to NativeAdWrapper: registration calls regView on the click view and notifies
 * shown at once. The label and the single image supply the title, icon and image list.
 */
package com.melsaro.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * HuDong 信息流广告
 *
 */

public class HuDongNativeAd extends NativeAdWrapper<HdAdView> {

    public HuDongNativeAd(HdAdView nativeAd, @Nullable AdEventListener adEventListener) {
        super(nativeAd, adEventListener);
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        nativeAd.regView(clickView);
        notifyShown();
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public String getTitle() {
        return nativeAd.getLabel();
    }

    @Override
    public String getDescription() {
        // No description is provided; callers get null here, as they do for the button text.
        return null;
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getImage();
    }

    @Override
    public List<String> getImageUrlList() {
        // A fresh one-entry list on every call, not cached in imageUrls like the other wrappers.
        List<String> list = new ArrayList<>();
        list.add(nativeAd.getImage());
        return list;
    }

    @Override
    public boolean isIsApp() {
        return false;
    }
    @Override
    public int getAdTag() {
        return 0;
    }
    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getBtnText() {
        return null;
    }

    @Override
    public String getSourceType() {
        return "HuDong";
    }

}
