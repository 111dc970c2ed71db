/*
 * Adapts a NativeAd to the common NativeAdWrapper interface, so callers read its title, subtitle,
 * icon, banner image and button text in one way. Registering passes the view to
 * NativeAd.registerView with a listener. That listener turns the ad's click and show callbacks
 * into notifyClicked and notifyShown, which reach the AdEventListener given at construction.
 */
package com.melsaro.sdk;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class BannerNativeAdWrapper extends NativeAdWrapper<NativeAd> {
    public BannerNativeAdWrapper(NativeAd nativeAd, @Nullable AdEventListener listener) {
        super(nativeAd, listener);
    }

    @Override
    public void doRegister(@Nullable ViewGroup adContainer, @NonNull View viewContainer) {
        // Only viewContainer is registered; the adContainer argument is not used, so it may be
        // null here.
        nativeAd.registerView(viewContainer, new NativeAd.NativeAdListener() {
            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onShow() {
                notifyShown();
            }
        });
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd.getSubTitle();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        List<String> bannerUrl = new ArrayList<>(); //大图返回banner地址
        bannerUrl.add(nativeAd.getBannerUrl());
        return bannerUrl;
    }

    @Override
    public String getBtnText() {
        String action = nativeAd.getBtnText();
        // Falls back to DEFAULT_BTN_TEXT when the ad returns null or an empty string.
        return (TextUtils.isEmpty(action)) ? DEFAULT_BTN_TEXT : action;
    }

    @Override
    public boolean isIsApp() {
        return nativeAd.isDownLoad();
    }

    @Override
    public int getAdTag() {
        return 0;
    }


    @Override
    public String getSourceType() {
        return "commonad";
    }
}
