package com.obraren.sceneadsdk.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.melsaro.sdk.DefaultNativeAdRender;
import com.obraren.sceneadsdk.R;

/**
 * Feed layout for style 3 (and style 4 ads with a single picture): title above a large picture at
 * a 16:9 ratio, with the description and the action button below. Its views carry the default
 * layout's ids.
 */
public class NativeAdStyle3 extends DefaultNativeAdRender {

    private static final float defaultRatio = 16f / 9f;

    public NativeAdStyle3(Context context, ViewGroup containerLayout) {
        super(context, containerLayout);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_native_ad_style_3;
    }

    @Override
    protected void initBannerRender() {
        super.initBannerRender();
        render.setRatio(defaultRatio);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        super.setWrapHeight(wrapHeight);
        if (render != null && !wrapHeight) {
            render.setRatio(defaultRatio);
        }
    }
}
