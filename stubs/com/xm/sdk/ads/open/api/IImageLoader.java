// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: the image loader the host app hands the SDK.
package com.xm.sdk.ads.open.api;

import android.content.Context;
import android.widget.ImageView;

import com.xm.sdk.ads.open.DisplayImageOptions;

public interface IImageLoader {
    void displayImage(Context context, String url, ImageView imageView, DisplayImageOptions options);
}
