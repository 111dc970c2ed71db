/*
 * Base for the native ad adapters: it holds the ad object and an optional listener and declares
 * the accessors each adapter maps onto its ad. notifyShown and notifyClicked forward to the
 * listener only when one is set. registerView runs the subclass's doRegister and then hands
 * unRegisterView to AdViewRemoveHelper for adContainer.
 */
package com.melsaro.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生广告的基类
 */
public abstract class NativeAdWrapper<T>{
    /**
     * Fallback call-to-action label that subclasses use when an ad gives no button text.
     */
    static final String DEFAULT_BTN_TEXT = "查看详情";

    public T nativeAd;
    /**
     * Package-private cache for subclasses that build the image URL list lazily; the base class
     * never fills it.
     */
    List<String> imageUrls;

    private AdEventListener adListener;

    NativeAdWrapper(T nativeAd, @Nullable AdEventListener listener) {
        this.nativeAd = nativeAd;
        this.adListener = listener;
    }

    void notifyShown() {
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    public void notifyClicked() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    abstract void doRegister(@NonNull ViewGroup adContainer, @NonNull View viewContainer);//具体的注册逻辑

    public abstract View getAdvancedView(); //获取广告的高级View

    /**
     * 注册广告View，并登记在adContainer移除时取消注册的回调
     */
    public void registerView(@NonNull ViewGroup adContainer, @NonNull View viewContainer) {
        doRegister(adContainer, viewContainer);
        // Runs after doRegister, and even when doRegister returned early without registering
        // anything.
        AdViewRemoveHelper.regAdView(adContainer, this::unRegisterView);
    }

    /**
     * 取消广告注册和点击注册
     */
    public abstract void unRegisterView();

    public String getDownloadUrl() {
        return null;
    } //广告主提供的下载地址

    public String getPackageName() {
        return null;
    } //广告的包名

    public abstract String getTitle(); //广告的标题

    public abstract String getDescription(); //广告的描述

    public abstract String getIconUrl(); //广告的图标url

    public abstract List<String> getImageUrlList(); //广告中大图的url列表

    public abstract String getBtnText(); //应用行动号召文案  如 立即使用、查看详情或下载

    @DrawableRes
    public abstract int getAdTag(); //作为广告标识显示的图标

    public abstract boolean isIsApp(); //确认是否为应用类型广告

    @Nullable
    public AdEventListener getAdListener() {
        return adListener;
    }

    public abstract String getSourceType(); //广告源名称

    /**
     * 转换为JSON数据
     */
    public JSONObject toJSONData() {
        // Holds only title, description, icon, image list and button text. A JSONException stops
        // filling, and whatever keys were already added are returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", getTitle());
            jsonObject.put("description", getDescription());
            jsonObject.put("iconUrl", getIconUrl());
            jsonObject.put("imageUrlList", getImageUrlList());
            jsonObject.put("btnText", getBtnText());
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
