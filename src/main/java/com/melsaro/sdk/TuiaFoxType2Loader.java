package com.melsaro.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.selbevia.midunovel.nativead.Ad;
import com.selbevia.midunovel.nativead.DefaultAdCallBack;

/**
 * TuiA interactive ad shown full screen over the activity, as TuiaActivity does it. Loaded once
 * the app key and slot id are known; show loads and opens the page. A reward earned on the page
 * is reported when it closes.
 */
public class TuiaFoxType2Loader extends AdLoader2 {

    private Ad tuiaAd;
    private boolean rewarded;

    public TuiaFoxType2Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        SceneAdParams params = SceneAdSdk.getParams();
        if (TextUtils.isEmpty(adSourceId) || params == null || TextUtils.isEmpty(params.getTuiaAppKey())) {
            loadNextOrFail();
            reportLoadError("TuiaFox 没有配置slotId或appKey");
            return;
        }
        tuiaAd = new Ad(params.getTuiaAppKey(), adSourceId, SceneAdSdk.getPrdid() + "," + DeviceUtils2.getAndroidId(application));
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    protected void doShow() {
        if (tuiaAd == null || activity == null) {
            return;
        }
        rewarded = false;
        tuiaAd.init(activity, null, 2, new DefaultAdCallBack() {
            @Override
            public void onFailedToReceiveAd() {
                showNext();
            }

            @Override
            public void onActivityShow() {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onRewardShow() {
                rewarded = true;
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onActivityClose() {
                if (listener != null) {
                    if (rewarded) {
                        listener.onStimulateSuccess();
                        listener.onRewardFinish();
                    }
                    listener.onAdClosed();
                }
            }
        });
        tuiaAd.loadAd(activity, false);
    }

    @Override
    public void destroy() {
        if (tuiaAd != null) {
            tuiaAd.destroy();
            tuiaAd = null;
        }
        super.destroy();
    }
}
