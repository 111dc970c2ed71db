// Stand-in for the Tencent TMS SDK (com.tmsdk), which is not to be had: the ad module that served a batch of ads; it counts their shows and clicks.
package com.tmsdk.module.ad;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdManager {

    private final Map<String, Integer> shows = new ConcurrentHashMap<>();
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();

    public void onAdDisplay(StyleAdEntity entity) {
        shows.merge(entity.mUniqueKey, 1, Integer::sum);
    }

    public void onAdClick(StyleAdEntity entity) {
        clicks.merge(entity.mUniqueKey, 1, Integer::sum);
    }
}
