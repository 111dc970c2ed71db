package com.obraren.sceneadsdk.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melsaro.sdk.CloseButtonAdView;
import com.melsaro.sdk.RatioLayoutRender;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.view.RatioLayout;

/**
 * Feed layout for style 3 (and style 4 ads with a single picture): title above a large picture at
 * a 16:9 ratio, with the description and the action button below.
 */
public class NativeAdStyle3 extends CloseButtonAdView {

    private static final float defaultRatio = 16f / 9f;

    public NativeAdStyle3(Context context, ViewGroup containerLayout) {
        super(context, containerLayout);
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getIconIV() {
        return container.findViewById(R.id.ad_icon);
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
        return getBtnTV();
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_native_ad_style_3;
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
        RatioLayoutRender render = new RatioLayoutRender((RatioLayout) getBannerContainer());
        render.setRatio(defaultRatio);
        setRender(render);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        super.setWrapHeight(wrapHeight);
        if (render == null) {
            return;
        }
        render.setRatio(wrapHeight ? RatioLayout.NO_RATIO : defaultRatio);
    }
}
