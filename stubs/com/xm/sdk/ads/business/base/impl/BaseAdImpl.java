// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: the base of a loaded ad, kept by its id in its loader.
package com.xm.sdk.ads.business.base.impl;

import android.content.Context;

import com.xm.sdk.ads.business.base.AdInfo;
import com.xm.sdk.ads.business.base.AdTrackable;
import com.xm.sdk.ads.common.bean.Ads;
import com.xm.sdk.ads.open.api._native.AdSlot;

public abstract class BaseAdImpl<L, A> implements AdInfo {

    protected Context context;
    protected AdSlot adSlot;
    protected String adId;
    protected AdTrackable loader;

    protected BaseAdImpl() {
    }

    protected BaseAdImpl(Context context, AdSlot adSlot, String adId, AdTrackable loader) {
        this.context = context;
        this.adSlot = adSlot;
        this.adId = adId;
        this.loader = loader;
    }

    public String getAdId() {
        return adId;
    }

    public int getInteractionType() {
        Ads ads = loader == null ? null : loader.getAds(adId);
        return ads == null ? 0 : ads.getInteractionType();
    }

    /** An ad expires once its loader no longer holds its data. */
    protected boolean checkExpired(AdTrackable loader) {
        return loader == null || loader.getAds(adId) == null;
    }
}
