// Stand-in for the Mintegral (mobvista) ad SDK: only the members the project calls.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.StandInMtg;

import java.util.Map;

import adstandin.StandInAds;

/**
 * Interstitial: preload answers onInterstitialLoadSuccess; show opens a full-screen dialog, which
 * needs an Activity context (otherwise onInterstitialShowFail).
 */
public class MTGInterstitialHandler {
    private final Context context;
    private final String unitId;
    private InterstitialListener listener;

    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
        this.context = context;
        Object unit = properties.get(MIntegralConstans.PROPERTIES_UNIT_ID);
        this.unitId = unit == null ? null : unit.toString();
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        StandInAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandInMtg.noUnitId(unitId)) {
                listener.onInterstitialLoadFail(StandInAds.ERROR_NO_CODE_ID_MSG);
            } else {
                listener.onInterstitialLoadSuccess();
            }
        });
    }

    public void show() {
        if (!(context instanceof Activity)) {
            if (listener != null) listener.onInterstitialShowFail("no activity to show in");
            return;
        }
        StandInAds.showFullScreen((Activity) context, StandInMtg.title(unitId),
                () -> {
                    if (listener != null) listener.onInterstitialShowSuccess();
                },
                () -> {
                    if (listener != null) listener.onInterstitialAdClick();
                },
                () -> {
                    if (listener != null) listener.onInterstitialClosed();
                });
    }
}
