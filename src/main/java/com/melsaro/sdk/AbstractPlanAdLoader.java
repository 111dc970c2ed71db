/*
 * Shared base for loaders that fetch ads through AdPlanManager instead of an outside SDK.
 * Subclasses call createAdRequest in loadAfterInit. On success they hand the ad to
 * onNativeAdLoaded, which records plan and material fields in extraParams, stamps the plan with an
 * OriginAdInfo, wraps the ad for display and notifies the listener. buildStatExtras returns that
 * same map, so it holds data only after onNativeAdLoaded has received a non-null plan.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.zhike_ad.data.OriginAdInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPlanAdLoader extends AdLoader2 {

    /**
     * Rebuilt on each fillOriginAdInfo call with a non-null plan. Until then it stays null, and
     * buildStatExtras returns it as it is.
     */
    private Map<String, Object> extraParams;

    public AbstractPlanAdLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams params, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, params, sceneAdId);
    }


    AdRequest createAdRequest() {
        return AdPlanManager.getInstance(application).createAdRequest();
    }

    void onNativeAdLoaded(NativeAd nativeAd, AdPlanDto adPlanDto) {
        // Runs before the listener hears onAdLoaded, so the stat extras and the origin info are
        // already in place when that call arrives.
        fillOriginAdInfo(adPlanDto);
        nativeAdData = new BannerNativeAdWrapper(nativeAd, listener);
        adLoaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    void fillOriginAdInfo(AdPlanDto adPlanDto) {
        if (adPlanDto == null) {
            return;
        }
        extraParams = new HashMap<>();
        extraParams.put("commonAdResourceId", adPlanDto.getResourceId());

        MaterialDto materialDto = adPlanDto.getMaterialDto();

        if (materialDto != null) {
            extraParams.put("materialButton", materialDto.getButton());
            extraParams.put("materialDetail", materialDto.getDetail());
            extraParams.put("materialIcon", materialDto.getIcons());
            extraParams.put("materialId", materialDto.getId());
            extraParams.put("materialImage", materialDto.getImage());
            extraParams.put("materialLabel", materialDto.getLabel());
        }
        extraParams.put("ad_source_id", adPlanDto.getId());
        OriginAdInfo originAdInfo = new OriginAdInfo();
        // sceneAdId must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException and the load does not finish.
        originAdInfo.setAdPlacement(Integer.parseInt(sceneAdId));
        originAdInfo.setAdSource(getSource() != null ? getSource().getSourceType() : null);
        originAdInfo.setAd_source_id(adSourceId);
        originAdInfo.setAd_style(adStyle);

        adPlanDto.setOriginAdInfo(originAdInfo);
    }

    @Override
    protected Map<String, Object> buildStatExtras() {
        return extraParams;
    }
}
