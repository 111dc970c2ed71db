package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

/**
 * Feed layout without a picture: icon, title, description and action button in one row. Used for
 * style 15 and for any ad that has neither pictures nor an advanced view.
 */
public class NoBannerNativeAdView extends CloseButtonAdView {

    public NoBannerNativeAdView(Context context, ViewGroup containerLayout) {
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
        return R.layout.sceneadsdk_native_ad_no_banner;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public View getCloseBtn() {
        return container.findViewById(R.id.close_btn);
    }
}
