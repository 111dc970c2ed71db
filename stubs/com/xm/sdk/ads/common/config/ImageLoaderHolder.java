// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: holds the host app's image loader (none until the host sets one).
package com.xm.sdk.ads.common.config;

import com.xm.sdk.ads.open.api.IImageLoader;

public class ImageLoaderHolder {

    private static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();
    private IImageLoader imageLoader;

    public static ImageLoaderHolder getInstance() {
        return INSTANCE;
    }

    public IImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
