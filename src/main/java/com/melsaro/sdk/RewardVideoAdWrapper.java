/*
 * Public face of reward video ads, forwarding load, show, volume and release calls to a
 * RewardVideoAdImpl and skipping each call when that reference is null.
 */
package com.melsaro.sdk;

import android.app.Activity;

import androidx.annotation.Keep;

import com.melsaro.sdk.core.rewardvideo.RewardVideoAdImpl;

@Keep
public class RewardVideoAdWrapper implements AdApi
{
    /**
     * Created in the constructor; destroy releases it but keeps the reference, so later calls
     * still reach the released object.
     */
    com.melsaro.sdk.core.rewardvideo.RewardVideoAdImpl rewardAd;

    public RewardVideoAdWrapper(Activity activity, String codeId, RewardVideoListener2 listener) {
        rewardAd = new RewardVideoAdImpl(activity, codeId, listener);
    }

    /**
     * Returns 0 when there is no implementation, otherwise its expiry timestamp.
     */
    private long getExpireTime() {
        return rewardAd != null ? rewardAd.getExpireTimestamp() : 0;
    }

    @Override
    public void destroy() {
        if (rewardAd != null)
            rewardAd.release();
    }

    public boolean hasShown() {
        // False when there is no implementation.
        return rewardAd != null && rewardAd.hasShown();
    }

    public void loadAD() {
        if (rewardAd != null) {
            rewardAd.loadAd();
        }
    }

    public void setDefaultVolumeEnable(boolean enable) {
        if (rewardAd != null) {
            rewardAd.setDefaultVolumeEnable(enable);
        }
    }

    public void showAD() {
        if (rewardAd != null) {
            rewardAd.showAd();
        }
    }
}
