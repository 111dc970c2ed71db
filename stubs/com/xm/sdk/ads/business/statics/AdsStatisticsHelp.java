// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: reports an ad's show (1) and click (2); here they are counted per ad id.
package com.xm.sdk.ads.business.statics;

import com.my.sxg.core_framework.log.SdkLogger;
import com.xm.sdk.ads.common.bean.Ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdsStatisticsHelp {

    private static final Map<String, Integer> reports = new ConcurrentHashMap<>();

    public static void report(Ads ads, int type) {
        if (ads == null) {
            return;
        }
        reports.merge(ads.getAdId() + "#" + type, 1, Integer::sum);
        SdkLogger.e("report " + ads.getAdId() + " type " + type);
    }

    /** How many reports of type (1 show, 2 click) the ad has had. */
    public static int count(String adId, int type) {
        Integer count = reports.get(adId + "#" + type);
        return count == null ? 0 : count;
    }
}
