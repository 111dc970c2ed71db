// Stand-in for the Mintegral (mobvista) ad SDK: only the members the project calls.
package com.mintegral.msdk;

import adstandin.StandInAds;

/** What the Mintegral stand-ins share: an ad needs its unit id. */
public final class StandInMtg {
    private StandInMtg() {
    }

    public static boolean noUnitId(String unitId) {
        return StandInAds.noCodeId(unitId);
    }

    public static String title(String unitId) {
        return StandInAds.title("Mintegral", unitId);
    }
}
