/*
 * Ad layout whose whole container is clickable. Its close button, when shown, detaches the layout
 * from its parent and tells the ad's listener that the ad was closed.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.config.data.ConfigBean;

/**
 * 带关闭按钮的广告view
 */
public abstract class CloseButtonAdView extends BaseAdView {

    public CloseButtonAdView(Context context, ViewGroup parent) {
        super(context, parent);

        // 整个广告载体可点击
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ClickHelper.performClick(getClickView());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 用NativeAdData设置关闭按钮的回调接口
     */
    @Override
    public void setNativeDate(NativeAdWrapper<?> data) {
        super.setNativeDate(data);

        View closeBtn = getCloseBtn();
        if (data == null || closeBtn == null) {
            return;
        }

        ConfigBean configBean = ConfigManager.getInstance(closeBtn.getContext()).getLocalConfigBean();
        // Having no local config counts as showing the button; only a config whose isShowButton is
        // false hides it with GONE.
        if (configBean == null || configBean.isShowButton()) {
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(v -> onCloseClicked(data, v));
        } else {
            closeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 点击关闭按钮
     */
    private void onCloseClicked(NativeAdWrapper data, View view) {
        // The layout is detached before the listener runs, so onAdClosed sees it already removed.
        ViewUtils.removeParent(container);

        AdEventListener listener = data.getAdListener();
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
