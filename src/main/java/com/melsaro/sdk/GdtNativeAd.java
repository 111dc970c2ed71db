/*
 * Adapts a NativeADDataRef to NativeAdWrapper. Registration reports exposure to the SDK and to
 * listeners at once, and forwards each tap on the click view to the SDK before notifying a click.
 * The getters read text and image URLs straight from the data ref.
 */
package com.melsaro.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容描述：广点通信息流广告
 *
 */

public class GdtNativeAd extends NativeAdWrapper<NativeADDataRef> {

    public GdtNativeAd(NativeADDataRef nativeAd, AdEventListener adEventListener) {
        super(nativeAd, adEventListener);
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // Exposure and notifyShown both happen at registration time, not when the view is actually
        // seen.
        nativeAd.onExposured(clickView);
        // Replaces any click listener already set on clickView.
        clickView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The SDK is told first, then the wrapper's listeners, then the analytics tracker.
                nativeAd.onClicked(v);
                notifyClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        notifyShown();
    }

    @Override
    public void unRegisterView() {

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
            // With no image list, the single main image URL is used, so the result has exactly one
            // entry.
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
        return nativeAd.isAPP();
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
        // Fixed label; this wrapper reads no button text from the SDK.
        return "查看详情";
    }

    @Override
    public String getSourceType() {
        return "GDT";
    }

}
