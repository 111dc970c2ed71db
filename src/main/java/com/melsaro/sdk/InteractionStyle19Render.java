package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

/**
 * Interstitial layout for style 19: a full-width picture with the icon, title, description and
 * a wide action button below it, a countdown and a close button. The button is the click view.
 */
public class InteractionStyle19Render extends BannerAdView {

    public InteractionStyle19Render(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getCountdownTV() {
        return container.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseBtn() {
        return container.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.banner_container);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ImageView getIconIV() {
        return container.findViewById(R.id.little_icon);
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagIV() {
        return container.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return container.findViewById(R.id.btn);
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.des);
    }

    @NonNull
    @Override
    public View getClickView() {
        return container.findViewById(R.id.btn);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_interction_style_9;
    }
}
