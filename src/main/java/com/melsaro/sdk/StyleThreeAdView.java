/*
 * Style 3 ad view that maps each getter to a view of the sceneadsdk_interction_style_3 layout. It
 * adds no click wiring, animation or data handling of its own. Each getter looks its view up by id
 * on every call.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

public class StyleThreeAdView extends BannerAdView {

    public StyleThreeAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public ImageView getBannerIV() {
        // This style has no separate banner image.
        return null;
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
        // The same btn view as getBtnTV, so the button text view also takes the click.
        return container.findViewById(R.id.btn);
    }

    @Override
    public int getAdContainerLayout() {
        // The layout resource that all the ids above are looked up in.
        return R.layout.sceneadsdk_interction_style_3;
    }
}
