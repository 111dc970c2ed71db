package com.melsaro.sdk;

import java.util.ArrayList;

/**
 * One supplier (ad platform) the aggregator can ask for an ad of an ad spot: which platform
 * (sdkTag: "bayes", "gdt", "csj"), its media and spot ids, its priority (suppliers are tried in
 * ascending priority) and the tracking URLs reported for it.
 */
public class AdSpotConfig implements Comparable<AdSpotConfig> {
    public String id;
    public String name;
    public String sdkTag;
    public String mediaid;
    public String mediakey;
    public String adspotid;
    public int priority;
    public int timeout;
    public ArrayList<String> imptk;
    public ArrayList<String> clicktk;
    public ArrayList<String> succeedtk;
    public ArrayList<String> failedtk;
    public ArrayList<String> loadedtk;

    @Override
    public int compareTo(AdSpotConfig other) {
        return Integer.compare(priority, other.priority);
    }
}
