package com.melsaro.sdk;

import android.graphics.Bitmap;

/**
 * Something that already holds a decoded bitmap (the input of BitmapResourceDecoder).
 */
public interface BitmapSource {
    Bitmap getBitmap();
}
