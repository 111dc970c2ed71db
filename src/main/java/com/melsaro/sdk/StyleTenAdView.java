/*
 * Style 10 ad view: the whole ad_container is clickable and forwards the click to a pulsing bottom
 * button. After the base binding, setNativeDate writes the ad's button text into that button. The
 * icon, title, tag, description and close getters map to ids of the style 10 layout, and there is
 * no banner image.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

/**
 * 样式10
 */
public class StyleTenAdView extends BannerAdView {

    /**
     * bottom_btn, looked up once in the constructor. It is the click view and receives the button
     * text.
     */
    private  final TextView bottomBtn;

    public StyleTenAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        container.findViewById(R.id.ad_container).setOnClickListener(v -> onAdClick(v));
        // Pulses from 90% to 105% size about the centre, 200 ms each way, reversing forever.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // The layout must contain bottom_btn, since the animation is attached to it without a null
        // check.
        bottomBtn = container.findViewById(R.id.bottom_btn);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        bottomBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();

    }

    /**
     * Redirects a tap anywhere in ad_container to bottomBtn through ClickHelper, then reports the
     * tapped view to SensorsData.
     */
    @SensorsDataInstrumented
    private void onAdClick(View v) {
        ClickHelper.performClick(getClickView());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public TextView getCountdownTV() {
        return container.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getIconIV() {
        return container.findViewById(R.id.ad_icon);
    }

    @Override
    public View getCloseBtn() {
        return container.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagIV() {
        return container.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        // Returns default_btn, which is a different view from bottomBtn.
        return container.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.ad_subtitle);
    }

    @NonNull
    @Override
    public View getClickView() {
        return bottomBtn;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_interction_style_10;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void setNativeDate(NativeAdWrapper<?> data) {
        super.setNativeDate(data);

        // Null data skips the button text; the base binding still runs first.
        if (data != null) {
            bottomBtn.setText(data.getBtnText());
        }
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }
}
