/*
 * Glide decoder that turns a BitmapSource, which already holds a decoded Bitmap, into a pooled
 * Glide Resource. It accepts every source and ignores the requested width, height and options.
 */
package com.melsaro.sdk;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Transforms {@link BitmapSource} into {@link Bitmap}s using a
 * {@link BitmapPool}.
 */
public final class BitmapResourceDecoder implements ResourceDecoder<BitmapSource, Bitmap> {
    private final BitmapPool bitmapPool;

    public BitmapResourceDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull BitmapSource source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull BitmapSource source, int width, int height,
                              @NonNull Options options) {
        // The bitmap is wrapped as it is, with no scaling. When Glide releases the resource, the
        // bitmap goes back to bitmapPool, so nothing should keep using it after that.
        return BitmapResource.obtain(source.getBitmap(), bitmapPool);
    }
}
