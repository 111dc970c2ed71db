/*
 * Maps the views of the layout sceneadsdk_native_ad_style_7 onto the getters the superclass uses
 * to bind a native ad. Each getter looks its view up by id in the inflated container. Media goes
 * into the fl_ad_img frame through a ContainerRender, and the tv_ad_btn view is both the
 * call-to-action text and the click target.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

public class CompactNativeAdRender extends CloseButtonAdView {

    public CompactNativeAdRender(Context context, ViewGroup containerLayout) {
        super(context, containerLayout);
    }

    @Override
    protected void initBannerRender() {
        setRender(new ContainerRender(getBannerContainer()));
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_native_ad_style_7;
    }

    @Override
    public ImageView getIconIV() {
        return container.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.tv_ad_icon_name);
    }


    @Override
    public ImageView getBannerIV() {
        // There is no banner ImageView; media appears inside the fl_ad_img container.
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
        // The description is written to the view with id tv_ad_title, while the title goes to
        // tv_ad_icon_name.
        return container.findViewById(R.id.tv_ad_title);
    }

    @NonNull
    @Override
    public View getClickView() {
        // This looks up the same id as getBtnTV, so taps are handled on the button.
        return container.findViewById(R.id.tv_ad_btn);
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
