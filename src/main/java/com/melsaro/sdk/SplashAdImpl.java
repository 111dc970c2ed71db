/*
 * Lazily builds one SplashView for a plan and passes the listener on to it. The view is created
 * with the application context.
 */
package com.melsaro.sdk;

import android.view.View;

import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.zhike_ad.view.splash.SplashView;

public class SplashAdImpl implements SplashAd{

    private AdPlanDto plan;
    private SplashAdListener listener;
    private SplashView splashView;
    public SplashAdImpl(AdPlanDto adPlanDto) {
        plan = adPlanDto;
    }

    @Override
    public void setListener(SplashAdListener l) {
        this.listener = l;
    }

    @Override
    public View getAdView() {
        // The view is built only once. The listener is handed over and cleared, so setListener
        // after the first getAdView does not reach the view.
        if(this.splashView == null){
            this.splashView = new SplashView(SceneAdSdk.getApplication());
            this.splashView.setData(plan);
            this.splashView.setSplashAdEventListener(listener);
            listener = null;
        }

        return this.splashView;
    }

}
