/*
 * Binds a native ad to the layout sceneadsdk_native_ad_style_6. Each getter looks up a view by id
 * in the inflated container, and the superclass uses those views to fill the title, description,
 * icon, tag and button. Ad media goes into the fl_ad_img frame through a ContainerRender, and the
 * button is also the click target.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

public class ButtonNativeAdRender extends CloseButtonAdView {

    public ButtonNativeAdRender(Context context, ViewGroup containerLayout) {
        super(context, containerLayout);
    }

    @Override
    protected void initBannerRender() {
        // Wraps the fl_ad_img frame so the ad's media view is placed inside it rather than in a
        // dedicated banner ImageView.
        setRender(new ContainerRender(getBannerContainer()));
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_native_ad_style_6;
    }

    @Override
    public ImageView getIconIV() {
        return container.findViewById(R.id.icon_img);
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.ad_title);
    }


    @Override
    public ImageView getBannerIV() {
        // This style has no separate banner image; media is shown through the banner container
        // instead.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return container.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return container.findViewById(R.id.btn);
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.des_tv);
    }

    @NonNull
    @Override
    public View getClickView() {
        // The button view is the click target, so it must exist in this layout to satisfy the
        // NonNull contract.
        return getBtnTV();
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
