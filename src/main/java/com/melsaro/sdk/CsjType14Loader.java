/*
 * Uses the splashAd loaded by CsjType7Loader but shows its splash view inside an AdDialog over the
 * activity. Skipping the splash dismisses that dialog if it is still showing.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class CsjType14Loader extends CsjType7Loader {

    private AdDialog splashDialog;

    public CsjType14Loader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config, AdEventListener eventListener,  AdParams adParams,String sceneAdId) {
        super(activity, adSource, config, eventListener,adParams, sceneAdId);
    }

    @Override
    void skipSplash() {
        if (splashDialog != null && splashDialog.isShowing()) {
            splashDialog.dismiss();
        }
    }

    @Override
    protected void showAd() {
        // A new dialog wraps the splash view only while the view has no parent. Once the view is
        // attached, a later call shows the earlier dialog again instead.
        if (activity != null && splashAd != null && splashAd.getSplashView().getParent() == null) {
            splashDialog = new AdDialog(activity);
            splashDialog.setContentView(splashAd.getSplashView());
            splashDialog.show();
        } else if (splashDialog != null) {
            splashDialog.show();
        }
    }
}
