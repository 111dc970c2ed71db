/*
 * Adapts a NativeUnifiedADData to NativeAdWrapper by nesting a NativeAdContainer inside the
 * caller's container and binding the ad to it. Only a small proxy view is registered as the ad's
 * click target, and taps on the caller's click view are forwarded to it. The SDK's exposure and
 * click callbacks become notifyShown and notifyClicked, and unRegisterView destroys the ad data.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容描述：广点通自渲染信息流广告
 *
 */

public class GdtUnifiedNativeAd extends NativeAdWrapper<NativeUnifiedADData> {

    /**
     * 15 dp in pixels, computed once when the class loads; sizes the proxy click view.
     */
    private static final int AD_ICON_SIZE = DensityUtils.dip2px(15.0F);

    public GdtUnifiedNativeAd(NativeUnifiedADData nativeAd, AdEventListener adEventListener) {
        super(nativeAd, adEventListener);
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // A null container means nothing is bound and no events are reported.
        if (container == null) {
            return;
        }
        Context context = container.getContext();
        NativeAdContainer adContainer = new NativeAdContainer(context);
        // Each call adds another full-size container, so registering twice stacks two in the same
        // parent.
        container.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        List<View> clickViews = new ArrayList<>();
        //小尺寸的代理View绑定给广点通，点击clickView时转发到它上面
        View proxyClickView = new View(context);
        clickViews.add(proxyClickView);
        adContainer.addView(proxyClickView, AD_ICON_SIZE, AD_ICON_SIZE);
        clickView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // By the time a tap arrives, bindAdToView below has registered the proxy, so the
                // SDK sees the click.
                proxyClickView.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only the proxy is in clickViews, so taps elsewhere in the container count as ad clicks
        // only when they go through clickView.
        nativeAd.bindAdToView(context, adContainer, null, clickViews);
        nativeAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Shown is notified on the SDK's exposure callback, not at registration.
                notifyShown();
            }

            @Override
            public void onADClicked() {
                notifyClicked();
            }

            // Errors and status changes are ignored; no wrapper listener hears of them.
            @Override
            public void onADError(AdError adError) {

            }

            @Override
            public void onADStatusChanged() {

            }
        });
    }

    @Override
    public void unRegisterView() {
        if (nativeAd != null) {
            // Calls destroy on the ad data, guarded against a null ad.
            nativeAd.destroy();
        }
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<String> mImageList = nativeAd.getImgList();
            // Falls back to the single main image URL when the list is missing or empty.
            if (mImageList == null || mImageList.isEmpty()) {
                imageUrls.add(nativeAd.getImgUrl());
            } else {
                imageUrls.addAll(mImageList);
            }
        }
        return imageUrls;
    }

    @Override
    public boolean isIsApp() {
        return nativeAd.isAppAd();
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getBtnText() {
        return "查看详情";
    }

    @Override
    public String getSourceType() {
        return "GDT";
    }

}
