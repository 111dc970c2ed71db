/*
 * Shows the ad's first image URL in one ImageView through ImageLoader with the default options.
 */
package com.melsaro.sdk;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.widget.ImageView;

import java.util.List;

public class ImageRender extends RatioRender {

    private ImageView imageView;

    public ImageRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAdWrapper<?> data) {
        if (imageView == null) {
            return;
        }

        List<String> urls = data.getImageUrlList();
        // A null or empty list, like a null ImageView, leaves the view unchanged.
        if (urls == null || urls.isEmpty()) {
            return;
        }

        ImageLoader.getInstance().displayImage(urls.get(0), imageView, ImageLoaderHelper.getDefaultOption());
    }
}
