/*
 * Reward feed ad that is shown in its own activity and reports show, click and close.
 */
package com.melsaro.sdk;

import android.content.Context;

public interface RewardFeedAd {
    void setListener(RewardFeedAdListener l);
    void showAd(Context context);

    interface RewardFeedAdListener{
        void onShow();
        void onClick();
        void onClose();
    }
}
