/*
 * Wraps one cached splash ad as a WSSplashAd for the host app, and looks up the ad by adId in the
 * SplashAdLoader singleton. Callers go through newInstance, which rejects a null context or an
 * invalid ad. The constructor then builds a SplashTemplateView and binds the ad's picture, slot,
 * id and show duration to it. Listener setters are forwarded to that view or to
 * AppDownloadManager. setNotAllowSdkCountdown rebinds, so the view's countdown is reset with the
 * new flag.
 */
package com.xm.sdk.ads.business.splash;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.my.sxg.core_framework.utils.CoreUtils;
import com.xm.sdk.ads.business.AdValidator;
import com.xm.sdk.ads.business.download.AppDownloadManager;
import com.xm.sdk.ads.business.base.impl.BaseAdImpl;
import com.xm.sdk.ads.common.bean.Ads;
import com.xm.sdk.ads.common.bean.AdsExtra;
import com.xm.sdk.ads.common.bean.Pic;
import com.xm.sdk.ads.open.api._native.AdSlot;
import com.xm.sdk.ads.open.api.download.WSAppDownloadListener;
import com.xm.sdk.ads.open.api.splash.WSSplashAd;

/**
 * Description   :启动广告
 */
final class SplashAdImpl extends BaseAdImpl<WSSplashAd.WSAdInteractionListener, WSSplashAd> implements WSSplashAd<WSSplashAd> {


    /**
     * Built once in setupTemplateView and stays null if the ad was invalid at construction;
     * listeners and binds are then dropped.
     */
    private SplashTemplateView splashTemplateView;
    /**
     * Passed to the view on every bind; once set it is never cleared.
     */
    private boolean notAllowSdkCountdown = false;

    private SplashAdImpl() {
    }

    private SplashAdImpl(Context context, AdSlot adSlot, String adId) {
        super(context,adSlot,adId,SplashAdLoader.getInstance());
        setupTemplateView();
    }

    @Override
    public boolean isInvalid(){
        // True when there is no context, no adId, or the loader's cached ad for this id fails
        // validation.
        return CoreUtils.isNull(context)
                || CoreUtils.isEmpty(adId)
                || AdValidator.isInvalid(SplashAdLoader.getInstance().getAds(adId))
                ;
    }

    private void setupTemplateView() {
        if (isInvalid()){
            return;
        }
        // The view is created only once, so a repeat call just rebinds.
        if (CoreUtils.isNull(splashTemplateView)){
            splashTemplateView = SplashTemplateView.create(context,this);
        }
        bindAds(SplashAdLoader.getInstance().getAds(adId));
    }

    public static WSSplashAd newInstance(Context context, AdSlot adSlot, String adId) {
        if (CoreUtils.isNull(context) || AdValidator.isInvalid(SplashAdLoader.getInstance().getAds(adId))) {
            return null;
        }
        return new SplashAdImpl(context,adSlot,adId);
    }


    /**
     * Stores the flag and binds the view again so it receives the new countdown setting.
     */
    @Override
    public void setNotAllowSdkCountdown() {
        this.notAllowSdkCountdown = true;
        bindAds(SplashAdLoader.getInstance().getAds(adId));
    }

    @NonNull
    @Override
    public View getTemplateView() {
        return splashTemplateView;
    }


    private void bindAds(Ads adEntity){
        if (CoreUtils.isNull(adEntity) || CoreUtils.isNull(splashTemplateView) || AdValidator.isInvalid(adEntity)){
            return;
        }
        Pic pic = adEntity.getPic();
        AdsExtra extra = adEntity.getExtra();
        splashTemplateView.setImageUrl(pic.getUrl());
        // Sets the same adId that create already set from this ad, and the slot a click needs.
        splashTemplateView.setAdSlot(adSlot).setAdId(adId);
        // Each bind resets the view's remaining seconds from the ad's show duration, so rebinding
        // restarts the count.
        splashTemplateView.setCountdown(this.notAllowSdkCountdown,extra.getShowDuration());
    }

    @Override
    public void setInteractionListener(WSAdInteractionListener listener) {
        // Without a view the listener is dropped, not kept for later.
        if (!CoreUtils.isNull(splashTemplateView)){
            splashTemplateView.setInteractionListener(listener);
        }
    }
    @Override
    public void setDownloadListener(WSAppDownloadListener downloadListener) {
        // Registered under this ad's id, so download events are routed by id.
        AppDownloadManager.getInstance().registerListener(adId, downloadListener);
    }

    @Override
    public boolean isExpired() {
        return checkExpired(SplashAdLoader.getInstance());
    }
}
