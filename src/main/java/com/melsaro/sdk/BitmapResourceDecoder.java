package com.melsaro.sdk;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Transforms {@link BitmapSource} into {@link Bitmap}s using a
 * {@link BitmapCache}.
 */
public final class BitmapResourceDecoder implements SourceDecoder<BitmapSource, Bitmap> {
    private final BitmapCache bitmapPool;

    public BitmapResourceDecoder(BitmapCache bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull BitmapSource source, @NonNull LoadOptions options) {
        return true;
    }

    @Override
    public ResourceHolder<Bitmap> decode(@NonNull BitmapSource source, int width, int height,
                              @NonNull LoadOptions options) {
        // Width, height and options are ignored. The bitmap is passed through unchanged together
        // with the pool.
        return BitmapResourceHolder.create(source.getBitmap(), bitmapPool);
    }
}
