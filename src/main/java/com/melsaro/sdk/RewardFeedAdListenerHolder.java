/*
 * Single process-wide slot that passes one RewardFeedAdListener from the code starting the
 * activity to the activity.
 */
package com.melsaro.sdk;

public class RewardFeedAdListenerHolder {

    private RewardFeedAd.RewardFeedAdListener listener;
    private static volatile RewardFeedAdListenerHolder instance;

    private RewardFeedAdListenerHolder(){
    }

    public static RewardFeedAdListenerHolder getDefault(){
        if(instance == null){
            synchronized (RewardFeedAdListenerHolder.class){
                if(instance == null){
                    instance = new RewardFeedAdListenerHolder();
                }
            }
        }

        return instance;
    }

    /**
     * Overwrites any listener not yet taken, so only the latest saved listener survives.
     */
    public void save(RewardFeedAd.RewardFeedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Despite the name, this takes the listener and empties the slot. A second call returns null
     * until save runs again.
     */
    public RewardFeedAd.RewardFeedAdListener peek(){
        RewardFeedAd.RewardFeedAdListener res = this.listener;
        this.listener = null;
        return res;
    }
}
