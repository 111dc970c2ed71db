package com.melsaro.sdk;

import android.content.Context;

/**
 * Settings of the ad aggregator and the start of its own ad platform (Mercury, sdk tag "bayes").
 * The CSJ and GDT suppliers start themselves when they are first asked for an ad.
 */
public class AdSdkConfig {

    private static volatile AdSdkConfig instance;

    private String oaid;
    private boolean debug;
    private boolean needPermissionCheck;
    private String csjAppId;
    private String gdtMediaId;
    private String mercuryMediaId;
    private String mercuryMediaKey;

    private AdSdkConfig() {
    }

    public static AdSdkConfig getInstance() {
        if (instance == null) {
            synchronized (AdSdkConfig.class) {
                if (instance == null) {
                    instance = new AdSdkConfig();
                }
            }
        }
        return instance;
    }

    /**
     * The supplier id reported in the tracking URLs for a platform tag; "" for an unknown tag.
     */
    public static String getSupplierId(String sdkTag) {
        if ("bayes".equals(sdkTag)) {
            return "1";
        } else if ("gdt".equals(sdkTag)) {
            return "2";
        } else if ("csj".equals(sdkTag)) {
            return "3";
        }
        return "";
    }

    public AdSdkConfig setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public AdSdkConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AdSdkConfig setNeedPermissionCheck(boolean needPermissionCheck) {
        this.needPermissionCheck = needPermissionCheck;
        return this;
    }

    public AdSdkConfig setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
        return this;
    }

    public AdSdkConfig setGdtMediaId(String gdtMediaId) {
        this.gdtMediaId = gdtMediaId;
        return this;
    }

    public AdSdkConfig setMercuryMediaId(String mercuryMediaId) {
        this.mercuryMediaId = mercuryMediaId;
        return this;
    }

    public AdSdkConfig setMercuryMediaKey(String mercuryMediaKey) {
        this.mercuryMediaKey = mercuryMediaKey;
        return this;
    }

    /**
     * Starts the Mercury platform with the media id and key set above.
     */
    public void initSDKs(Context context) {
        new AdSdk.Builder(context.getApplicationContext())
                .mediaId(mercuryMediaId)
                .mediaKey(mercuryMediaKey)
                .setOAID(oaid)
                .setDebugMode(debug)
                .build();
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isNeedPermissionCheck() {
        return needPermissionCheck;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public String getGdtMediaId() {
        return gdtMediaId;
    }

    public String getMercuryMediaId() {
        return mercuryMediaId;
    }

    public String getMercuryMediaKey() {
        return mercuryMediaKey;
    }
}
