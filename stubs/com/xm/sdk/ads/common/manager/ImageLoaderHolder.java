// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: whether template ads may bind, which needs the host's image loader.
package com.xm.sdk.ads.common.manager;

public class ImageLoaderHolder {

    private static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();

    public static ImageLoaderHolder getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return com.xm.sdk.ads.common.config.ImageLoaderHolder.getInstance().getImageLoader() != null;
    }
}
