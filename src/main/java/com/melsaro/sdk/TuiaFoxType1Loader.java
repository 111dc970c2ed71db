package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.selbevia.midunovel.view.FoxCustomerTm;

import org.json.JSONObject;

/**
 * TuiA custom ad: its picture is rendered by style into the banner container, and a tap opens the
 * ad's activity page (JsonNativeAdWrapper).
 */
public class TuiaFoxType1Loader extends AdLoader2 {

    private FoxCustomerTm customer;

    public TuiaFoxType1Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        customer = new FoxCustomerTm();
        customer.setAdListener(new FoxCustomerTm.LoadListener() {
            @Override
            public void onReceiveAd(String json) {
                SdkLog.logi(null, "TuiaFoxLoader onReceiveAd");
                try {
                    nativeAdData = new JsonNativeAdWrapper(new JSONObject(json), customer, listener);
                } catch (Exception e) {
                    loadNextOrFail();
                    reportLoadError("TuiaFox 广告数据解析失败");
                    return;
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onFailedToReceiveAd(String message) {
                SdkLog.loge(null, "TuiaFoxLoader onFailedToReceiveAd: " + message);
                loadNextOrFail();
                reportLoadError(message);
            }
        });
        customer.loadAd(adSourceId, SceneAdSdk.getPrdid() + "," + DeviceUtils2.getAndroidId(application));
    }

    @Override
    protected void doShow() {
        renderBanner();
    }
}
