/*
 * Style 11 ad view: the whole ad_container is clickable and forwards the click to a pulsing bottom
 * button. That button also receives the ad's button text in setNativeDate. The icon, title and
 * banner image getters return null, so this style supplies none of them.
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
 * 样式11
 */
public class StyleElevenAdView extends BannerAdView {

    /**
     * bottom_btn, looked up once. It is the click view and the target of the button text, and
     * getBtnTV finds the same view by id.
     */
    private final TextView bottomBtn;

    public StyleElevenAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        container.findViewById(R.id.ad_container).setOnClickListener(v -> onAdClick(v));
        // Scales from 90% to full size about the centre, 200 ms each way, reversing forever.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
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
     * Redirects a tap anywhere in ad_container to the bottom button via ClickHelper, then reports
     * the tapped view to SensorsData.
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
        return null;
    }


    @Override
    public View getCloseBtn() {
        return container.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getAdTitleTV() {
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return container.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return container.findViewById(R.id.bottom_btn);
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.sceneadsdk_sub_title);
    }

    @NonNull
    @Override
    public View getClickView() {
        return bottomBtn;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_interction_style_11;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void setNativeDate(NativeAdWrapper<?> data) {
        // After the base binding, writes the button text to bottomBtn; null data skips this step.
        super.setNativeDate(data);

        if (data != null) {
            bottomBtn.setText(data.getBtnText());
        }
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }
}
