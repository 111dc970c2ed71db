// Stand-in for the GDT (qq.e) ad SDK: only the members the project calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.StandInGdt;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

import adstandin.StandInAds;

/** Self-rendered ad data; bindAdToView reports exposure when the container is shown, clicks on the click views. */
public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        StandInAds.whenShown(container, () -> {
            if (listener != null) listener.onADExposed();
        });
        if (clickViews != null) {
            for (View view : clickViews) {
                StandInAds.whenTapped(view, () -> {
                    if (listener != null) listener.onADClicked();
                });
            }
        }
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public String getTitle() {
        return StandInGdt.title(posId);
    }

    public String getDesc() {
        return StandInAds.description(posId);
    }

    public String getIconUrl() {
        return StandInAds.IMAGE_URL;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public String getImgUrl() {
        return StandInAds.IMAGE_URL;
    }

    public boolean isAppAd() {
        return false;
    }
}
