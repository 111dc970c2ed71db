/*
 * Exposes a plan's material fields as native ad text and image URLs, and wires click handling onto
 * a caller's view. All getters return null when the plan has no material.
 */
package com.melsaro.sdk;

import android.view.View;

import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.zhike_ad.data.MaterialDto;

public class NativeAdImpl implements NativeAd{

    private AdPlanDto plan;
    private final MaterialDto material;

    public NativeAdImpl(AdPlanDto adPlanDto) {
        this.plan = adPlanDto;
        material = this.plan.getMaterialDto();
    }

    @Override
    public String getTitle() {
        return material != null ? material.getLabel() : null;
    }

    @Override
    public String getSubTitle() {
        return material != null ? material.getDetail() : null;
    }

    @Override
    public String getBtnText() {
        return material != null ? material.getButton() : null;
    }

    @Override
    public String getIconUrl() {
        return material != null ? material.getIcons() : null;
    }

    @Override
    public String getBannerUrl() {
        return material != null ? material.getImage() : null;
    }

    @Override
    public boolean isDownLoad() {
        // Reads the plan on each call. Unlike the material getters, it assumes a non-null plan.
        return plan.isDownload();
    }

    @Override
    public void registerView(View view, NativeAdListener listener) {
        if(view != null){
            // A click runs four steps in order. For download plans with a package name, it records
            // the plan under that package so a later install can be matched. It then opens the
            // launch target, sends a click download statistic and notifies the listener. Plans
            // from AdPlanManager always carry a resource and launch target, which these calls
            // dereference.
            view.setOnClickListener(v -> {
                if (plan.isDownload()) {
                    if(plan.getResourceDto().getPackageName() != null){
                        ZhikeDownloadManager.getInstance(view.getContext())
                                .recordDownloadInfo(plan.getResourceDto().getPackageName(), plan);
                    }
                }
                LaunchHelper.launch(view.getContext(), plan.getResourceDto().getLaunch());
                ZhikeDownloadManager.getInstance(view.getContext()).downloadStatistics("点击广告");
                if(listener != null){
                    listener.onAdClicked();
                }
            });

            // onShow fires as soon as the view is registered, not when it becomes visible. A null
            // view fires neither the show nor the click callback.
            if(listener != null) {
                listener.onShow();
            }
        }
    }
}
