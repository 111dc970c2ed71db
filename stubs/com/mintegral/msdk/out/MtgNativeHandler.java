// Stand-in for the Mintegral (mobvista) ad SDK: only the members the project calls.
package com.mintegral.msdk.out;

import android.content.Context;
import android.view.View;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.StandInMtg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adstandin.StandInAds;

/** Native ads: load answers with campaigns built from the unit id; a registered view reports impression and click. */
public class MtgNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MtgNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put(MIntegralConstans.PLACEMENT_ID, placementId);
        map.put(MIntegralConstans.PROPERTIES_UNIT_ID, unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void setTrackingListener(NativeListener.NativeTrackingListener listener) {
    }

    public void load() {
        StandInAds.post(() -> {
            if (listener == null) {
                return;
            }
            Object unitId = properties.get(MIntegralConstans.PROPERTIES_UNIT_ID);
            if (unitId == null || StandInMtg.noUnitId(unitId.toString())) {
                listener.onAdLoadError(StandInAds.ERROR_NO_CODE_ID_MSG);
                return;
            }
            Object count = properties.get("ad_num");
            int n = count instanceof Integer ? Math.max(1, (Integer) count) : 1;
            List<Campaign> campaigns = new ArrayList<>();
            for (int i = 0; i < n; i++) campaigns.add(new Campaign(unitId.toString()));
            listener.onAdLoaded(campaigns, 0);
        });
    }

    public void registerView(View view, Campaign campaign) {
        StandInAds.whenShown(view, () -> {
            if (listener != null) listener.onLoggingImpression(1);
        });
        StandInAds.whenTapped(view, () -> {
            if (listener != null) listener.onAdClick(campaign);
        });
    }

    public void unregisterView(View view, Campaign campaign) {
        view.setOnClickListener(null);
    }
}
