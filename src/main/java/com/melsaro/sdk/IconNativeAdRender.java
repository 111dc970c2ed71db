/*
 * Native ad layout sceneadsdk_native_ad_style_2, which the factory uses for style 1. It works like
 * the default layout: getters return views by id for the superclass to bind. Media sits in a
 * RatioLayout held at a ratio of 2 by a RatioLayoutRender, and setWrapHeight switches that ratio
 * off so the height follows the content.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.view.RatioLayout;

public class IconNativeAdRender extends CloseButtonAdView {

    /**
     * This is the ratio used for the media area when height wrapping is off.
     */
    private static final float defaultRatio = 2f;

    public IconNativeAdRender(Context context, ViewGroup containerLayout) {
        super(context, containerLayout);
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return container.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return container.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.ad_subtitle);
    }

    @NonNull
    @Override
    public View getClickView() {
        // The button doubles as the click target, so the layout must contain default_btn for the
        // NonNull result.
        return getBtnTV();
    }

    @Override
    public ImageView getIconIV() {
        return container.findViewById(R.id.ad_icon);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_native_ad_style_2;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseBtn() {
        return container.findViewById(R.id.close_btn);
    }

    @Override
    protected void initBannerRender() {
        // The cast requires advanced_view_container to be a RatioLayout here; any other view type
        // throws a ClassCastException.
        RatioLayoutRender render = new RatioLayoutRender((RatioLayout) getBannerContainer());
        render.setRatio(defaultRatio);
        setRender(render);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        super.setWrapHeight(wrapHeight);
        // The ratio is left untouched until a render has been set.
        if (render == null) {
            return;
        }

        // Wrapping height selects NO_RATIO so the media measures to its content; otherwise the
        // ratio of 2 is reapplied.
        render.setRatio(wrapHeight ? RatioLayout.NO_RATIO : defaultRatio);
    }
}
