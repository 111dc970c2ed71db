/*
 * Adapts a SelfAppBean to DownloadItem for the SELF platform, reading each descriptive field from
 * the wrapped bean.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.offerwallAd.provider.self.SelfAppBean;

public class SelfAppTask extends BaseDownloadItem<SelfAppBean> {
    public SelfAppTask(SelfAppBean appSummary) {
        super(appSummary);
    }

    @Override
    public String getDownloadUrl() {
        return getOriginObject().getDownloadUrl();
    }

    @Override
    public String getDownloadTaskId() {
        // The download URL also serves as the task id, which OfferwallManager2 matches against
        // download-success callbacks.
        return getOriginObject().getDownloadUrl();
    }

    @Override
    public String getRewardCallBackId() {
        // Reward callbacks are keyed by the app's package name.
        return getOriginObject().getAppPackageName();
    }

    @Override
    public String getAppName() {
        return getOriginObject().getAppName();
    }

    @Override
    public String getPackageName() {
        return getOriginObject().getAppPackageName();
    }

    @Override
    public String getAppIconUrl() {
        return getOriginObject().getAppIcon();
    }

    @Override
    public String getRewardText() {
        return getOriginObject().getRewardAmount();
    }

    @Override
    public int getReward() {
        // The numeric reward is always 0; callers get the amount only as text, through
        // getRewardText.
        return 0;
    }

    @Override
    public String getSourceType() {
        return SourcePlatforms.Names.SELF;
    }
}
