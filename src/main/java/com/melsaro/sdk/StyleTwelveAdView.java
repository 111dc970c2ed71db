/*
 * Style 12 ad view: the whole ad_container forwards taps to a pulsing bottom button. A custom
 * countdown renderer shows the remaining seconds and, once the countdown ends, swaps the countdown
 * row for a title icon. The button, countdown row and title icon are looked up once in the
 * constructor and shared by the renderer, getClickView and setNativeDate.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

/**
 * 样式12
 */
public class StyleTwelveAdView extends BannerAdView {

    /**
     * bottom_btn: the click view and the target of the button text. getBtnTV finds the same view
     * by id.
     */
    private TextView bottomBtn;
    private ImageView titleIcon;
    /**
     * The countdown row, hidden when the countdown reaches zero, at which point titleIcon is
     * shown.
     */
    private LinearLayout countdownLayout;

    public StyleTwelveAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        container.findViewById(R.id.ad_container).setOnClickListener(v -> onAdClick(v));
        bottomBtn = container.findViewById(R.id.bottom_btn);
        countdownLayout = container.findViewById(R.id.ll_countdown_title);
        titleIcon = container.findViewById(R.id.scene_title_iv);
        // Pulses from 90% to full size about the centre, 200 ms each way, reversing forever.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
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

    /**
     * An inner class, not static, because it reads the outer view's countdownLayout and titleIcon.
     */
    class CountdownTextRenderer extends CountdownRender {

        CountdownTextRenderer(TextView textView) {
            super(textView);
        }

        /**
         * render(3) sets the text to 3秒. render(0) or any negative value leaves the text
         * unchanged, hides the countdown row and shows the title icon. With no countdown text view
         * nothing happens, including the swap.
         */
        @Override
        public void render(int remainSecond) {
            TextView textView = this.getTextView();
            if (textView != null) {
                if (remainSecond > 0) {
                    textView.setText(String.format("%d秒", remainSecond));
                }else {
                    countdownLayout.setVisibility(View.GONE);
                    titleIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initCountdown() {
        // Installs the row-swapping renderer on the countdown text view.
        setCountdownRender(new CountdownTextRenderer(getCountdownTV()));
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
        return R.layout.sceneadsdk_interction_style_12;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void setNativeDate(NativeAdWrapper<?> date) {
        super.setNativeDate(date);
        // Null data skips the button text after the base binding.
        if (date != null) {
            bottomBtn.setText(date.getBtnText());
        }
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }
}
