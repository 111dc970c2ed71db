package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

/**
 * The native ad at the bottom of the lock screen: image, icon, title, description and button,
 * with a close button. The whole card opens the ad.
 */
public class LockerNativeAdView extends CloseButtonAdView {

    public LockerNativeAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_locker_native_ad_view;
    }

    @Override
    public ImageView getAdTagIV() {
        return container.findViewById(R.id.locker_ad_tag);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.locker_ad_banner);
    }

    @Override
    public ImageView getBannerIV() {
        return container.findViewById(R.id.locker_ad_image);
    }

    @Override
    public ImageView getIconIV() {
        return container.findViewById(R.id.locker_ad_icon);
    }

    @Override
    public View getCloseBtn() {
        return container.findViewById(R.id.locker_ad_close);
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.locker_ad_title);
    }

    @Override
    public TextView getBtnTV() {
        return container.findViewById(R.id.locker_ad_btn);
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.locker_ad_desc);
    }

    @NonNull
    @Override
    public View getClickView() {
        return getBtnTV();
    }
}
