/*
 * Style 2 ad view that maps each getter to a view of the sceneadsdk_interction_style_2 layout,
 * with no click wiring, animation or data handling of its own. Its banner container is the inner
 * banner_container_inner view, and it has no banner image.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

public class StyleTwoAdView extends BannerAdView {

    public StyleTwoAdView(Context context, ViewGroup viewGroup) {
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
        // The inner container id, unlike the banner_container used in styles 3 and 4.
        return container.findViewById(R.id.banner_container_inner);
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
        // The same btn view as getBtnTV, so the button text view takes the ad click.
        return container.findViewById(R.id.btn);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_interction_style_2;
    }
}
