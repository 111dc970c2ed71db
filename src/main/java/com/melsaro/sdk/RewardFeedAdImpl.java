/*
 * Starts the reward feed activity for a plan. The listener is handed over through
 * RewardFeedAdListenerHolder because the activity is started from an Intent rather than built
 * here.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.zhike_ad.view.reward_feed.RewardFeedAdActivity;

public class RewardFeedAdImpl implements RewardFeedAd {

    private AdPlanDto plan;
    private RewardFeedAdListener listener;
    public RewardFeedAdImpl(AdPlanDto adPlanDto) {
        this.plan = adPlanDto;
    }

    @Override
    public void setListener(RewardFeedAdListener l) {
        this.listener = l;
    }

    @Override
    public void showAd(Context context) {
        // The listener is moved into the holder and cleared here. A second showAd without a new
        // setListener call stores null.
        RewardFeedAdListenerHolder.getDefault().save(listener);
        listener = null;

        Intent intent = new Intent();
        intent.setClass(context, RewardFeedAdActivity.class);
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_data", plan);
        context.startActivity(intent);
    }
}
