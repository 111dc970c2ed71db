package com.melsaro.sdk;

/**
 * Settings of the Mercury ("bayes") ad SDK, set through AdSdk.Builder: media id and key, OAID,
 * debug mode and whether materials are pre-cached.
 */
public class SdkConfig2 {

    private static volatile SdkConfig2 instance;

    private String mediaId;
    private String mediaKey;
    private String oaId;
    private boolean isDebug;
    private boolean needPreLoadMaterial;

    private SdkConfig2() {
    }

    public static SdkConfig2 getInstance() {
        if (instance == null) {
            synchronized (SdkConfig2.class) {
                if (instance == null) {
                    instance = new SdkConfig2();
                }
            }
        }
        return instance;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public String getOaId() {
        return oaId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public boolean getIsDebug() {
        return isDebug;
    }

    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public boolean isNeedPreLoadMaterial() {
        return needPreLoadMaterial;
    }

    public void setNeedPreLoadMaterial(boolean needPreLoadMaterial) {
        this.needPreLoadMaterial = needPreLoadMaterial;
    }
}
