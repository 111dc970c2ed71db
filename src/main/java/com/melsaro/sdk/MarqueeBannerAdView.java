package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.view.AdMarqueeView;

/**
 * Banner for style 14: the picture with title and button inside a running-light frame, which is
 * always on. The whole card is the click area.
 */
public class MarqueeBannerAdView extends CloseButtonAdView {

    public MarqueeBannerAdView(Context context, ViewGroup containerLayout) {
        super(context, containerLayout);
        View marqueeView = container.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(2);
        }
    }

    @Override
    protected void initBannerRender() {
        setRender(new ContainerRender(getBannerContainer()));
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return container.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getBtnTV() {
        return container.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public TextView getDesTV() {
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        return getBtnTV();
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_native_ad_style_14;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseBtn() {
        return container.findViewById(R.id.close_btn);
    }
}
