package com.melsaro.sdk;

/**
 * The ad aggregator's shared runtime state: the image and video caches, the current ad spot and
 * request ids of error reports, and the developer switches (dev mode delays clicks, delay mode
 * delays rendering; both only together with the debug config).
 */
public class CacheHolder {

    private static final CacheHolder INSTANCE = new CacheHolder();

    private ImageLoaderConfig mainLoaderConfig;
    private ImageLoaderConfig backupLoaderConfig;
    private ImageLoaderConfig resourceCache;
    private ImageLoaderConfig videoCache;
    private String adspotId;
    private String reqId;
    private boolean devMode;
    private boolean delayMode;
    private boolean openLandingPage = true;

    private CacheHolder() {
    }

    public static CacheHolder getInstance() {
        return INSTANCE;
    }

    public ImageLoaderConfig getMainLoaderConfig() {
        return mainLoaderConfig;
    }

    public void setMainLoaderConfig(ImageLoaderConfig config) {
        this.mainLoaderConfig = config;
    }

    public ImageLoaderConfig getBackupLoaderConfig() {
        return backupLoaderConfig;
    }

    public void setBackupLoaderConfig(ImageLoaderConfig config) {
        this.backupLoaderConfig = config;
    }

    public ImageLoaderConfig getResourceCache() {
        return resourceCache;
    }

    public void setResourceCache(ImageLoaderConfig cache) {
        this.resourceCache = cache;
    }

    public ImageLoaderConfig getVideoCache() {
        return videoCache;
    }

    public void setVideoCache(ImageLoaderConfig cache) {
        this.videoCache = cache;
    }

    public String getAdspotId() {
        return adspotId;
    }

    public String getReqId() {
        return reqId;
    }

    public boolean isDevMode() {
        return devMode;
    }

    public boolean isDelayMode() {
        return delayMode;
    }

    public boolean canOpenLandingPage() {
        return openLandingPage;
    }
}
