/*
 * Exposes a loaded HdAdBean as an HdAdView and turns clicks on a registered view into the ad's
 * jump plus its listener callbacks.
 */
package com.melsaro.sdk;

import android.view.View;

import com.obraren.sceneadsdk.ad.loader.tuia.TuiAHdWebInterface;
import com.obraren.sceneadsdk.hudong_ad.data.HdAdBean;

public class HdAdViewImpl implements HdAdView {

    private HdAdBean adBean;
    public HdAdListener mHdAdListener;

    public HdAdViewImpl(HdAdBean adBean, HdAdListener listener) {
        this.adBean = adBean;
        this.mHdAdListener = listener;
    }

    @Override
    public String getImage() {
        return this.adBean.getImage();
    }

    @Override
    public String getJumpProtocol() {
        return this.adBean.getJumpProtocol();
    }

    @Override
    public String getLabel() {
        return this.adBean.getLabel();
    }

    @Override
    public void regView(final View adView) {
        // A null view registers nothing.
        if (adView != null) {
            adView.setOnClickListener(new View.OnClickListener() {

                private void notifyClose() {
                    mHdAdListener.onClose();
                }

                @Override
                public void onClick(View v) {
                    // Registers the close callback and the "TAHandler" web interface with JsBridge
                    // before the jump protocol is launched; the close callback forwards to the
                    // listener's onClose.
                    JsBridge.getDefault().pullListener(() -> notifyClose());
                    JsBridge.getDefault().pullWebAppInterface("TAHandler", TuiAHdWebInterface.class);
                    LaunchHelper.launch(v.getContext(), adBean.getJumpProtocol());

                    // After the launch, the listener gets onAdClick if present, and then the click
                    // is reported through the bean's callback URL; an empty URL makes that report
                    // do nothing.
                    if (mHdAdListener != null) {
                        mHdAdListener.onAdClick();
                    }
                    HdAdManager.getIns(v.getContext()).uploadClickEvent(adBean.getClickCallbackUrl());
                }
            });
        }
    }
}
