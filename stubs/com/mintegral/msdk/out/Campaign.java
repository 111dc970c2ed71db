// Stand-in for the Mintegral (mobvista) ad SDK: only the members the project calls.
package com.mintegral.msdk.out;

import com.mintegral.msdk.StandInMtg;

import adstandin.StandInAds;

public class Campaign {
    private final String unitId;

    Campaign(String unitId) {
        this.unitId = unitId;
    }

    public String getAppName() {
        return StandInMtg.title(unitId);
    }

    public String getAppDesc() {
        return StandInAds.description(unitId);
    }

    public String getIconUrl() {
        return StandInAds.IMAGE_URL;
    }

    public String getImageUrl() {
        return StandInAds.IMAGE_URL;
    }

    public String getAdCall() {
        return "查看详情";
    }

    /** Empty: the ad opens a page, not an app download. */
    public String getPackageName() {
        return "";
    }
}
