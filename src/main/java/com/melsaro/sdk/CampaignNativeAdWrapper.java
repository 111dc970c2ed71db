/*
 * Wraps a Campaign together with the MtgNativeHandler that serves it, and maps the app name,
 * description, icon, image and call-to-action onto NativeAdWrapper. Registration and
 * unregistration both go through the handler. The registered view is held only weakly, so
 * unRegisterView can pass the same view back without keeping it alive.
 */
package com.melsaro.sdk;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CampaignNativeAdWrapper extends NativeAdWrapper<Campaign> {
    private MtgNativeHandler nativeHandler;
    /**
     * Set only in doRegister; it stays null when the handler was null, which makes unRegisterView
     * a no-op.
     */
    private WeakReference<View> adViewRef;

    public CampaignNativeAdWrapper(@NonNull Campaign nativeAd, MtgNativeHandler nativeHandler, AdEventListener adListener) {
        super(nativeAd, adListener);
        this.nativeHandler = nativeHandler;
    }

    @Override
    public void doRegister(@NonNull ViewGroup adContainer, @NonNull View viewContainer) {
        // Without a handler nothing is registered and no show event is sent.
        if (nativeHandler != null) {
            adViewRef = new WeakReference<>(viewContainer);
            nativeHandler.registerView(viewContainer, nativeAd);
            notifyShown(); //展示由我们来通知
        }
    }

    @Override
    public void unRegisterView() {
        if (nativeHandler != null && adViewRef != null && adViewRef.get() != null) {
            // The view is checked first because it may have been garbage-collected since
            // registration.
            nativeHandler.unregisterView(adViewRef.get(), nativeAd);
        }
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getTitle() {
        return nativeAd.getAppName();
    }

    @Override
    public String getDescription() {
        return nativeAd.getAppDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        List<String> urlList = new ArrayList<>();
        urlList.add(nativeAd.getImageUrl());
        return urlList;
    }

    @Override
    public String getBtnText() {
        // No default text is substituted here; whatever getAdCall returns is passed on.
        return nativeAd.getAdCall();
    }

    @Override
    public boolean isIsApp() {
        // The campaign counts as an app ad whenever it carries a non-empty package name.
        return !TextUtils.isEmpty(nativeAd.getPackageName());
    }

    @Override
    public int getAdTag() {
        //mintegral不显示
        return 0;
    }

    @Override
    public String getSourceType() {
        return "mobvista";
    }
}
