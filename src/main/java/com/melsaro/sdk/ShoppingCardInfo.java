/*
 * Fastjson-mapped card data with three image URLs, an action and an int display condition.
 * preloadImg warms Glide's cache with the three images so later loads of the same URLs can be
 * served from it. ShoppingCardInfoBase is an empty BaseMessage subclass.
 */
package com.melsaro.sdk;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ShoppingCardInfo {


    @JSONField(name = "subImg")
    public String subImg;
    @JSONField(name = "action")
    public String action;
    @JSONField(name = "img")
    public String img;
    @JSONField(name = "movieImg")
    public String movieImg;
    /**
     * Parsing depends on the JSON key in name, spelled exactly as shown; renaming the field does
     * not change the key.
     */
    @JSONField(name = "erlouImgDispalyCondition")
    public int erlouImgDispalyCondition;


    public void preloadImg() {
        // The preloads are run through ThreadUtils2.runInUIThread, not on the calling thread.
        ThreadUtils2.runInUIThread(() -> {
            preloadImages();
        });
    }

    private void preloadImages() {
        // IMMEDIATE puts these ahead of other requests. DATA keeps the original fetched bytes on
        // disk, so later loads at other sizes decode from them without fetching again.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        // The application context ties the requests to the app's lifetime rather than to any
        // screen.
        Context context = AppHelper.getApplicationContext();
        Glide.with(context).load(img).apply(requestOptions).preload();
        Glide.with(context).load(subImg).apply(requestOptions).preload();
        Glide.with(context).load(movieImg).apply(requestOptions).preload();
    }

    public static class ShoppingCardInfoBase extends BaseMessage {

        public ShoppingCardInfoBase() {

        }
    }
}
