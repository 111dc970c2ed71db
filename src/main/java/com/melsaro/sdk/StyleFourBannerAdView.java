/*
 * Style 4 banner ad view that maps each getter to a view of the sceneadsdk_interction_style_4
 * layout. The btn view serves both as the button text and as the click view. It also has a banner
 * image, banner_2, which setNativeDate fills after the base binding.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

public class StyleFourBannerAdView extends BannerAdView {

    public StyleFourBannerAdView(Context context, ViewGroup viewGroup) {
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
    public ViewGroup getBannerContainer(){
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
        // Same btn view as getBtnTV, so the click lands on the button itself.
        return container.findViewById(R.id.btn);
    }

    @Override
    public ImageView getBannerIV() {
        return container.findViewById(R.id.banner_2);
    }

    @Override
    public int getAdContainerLayout(){
        return R.layout.sceneadsdk_interction_style_4;
    }

    @Override
    public void setNativeDate(NativeAdWrapper<?> date) {
        super.setNativeDate(date);
        // Looked up by id on each call. If the layout has no banner_2, the image step is skipped;
        // otherwise a new ImageRender is made for every data set.
        ImageView view = getBannerIV();
        if (view != null) {
            new ImageRender(view).render(date);
        }
    }
}
