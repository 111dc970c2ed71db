/*
 * Shows a red-pack style interaction ad with a spinning light behind the pack, a pulsing button
 * and a countdown written as an HTML-formatted line. The constructor makes the whole pack forward
 * taps to the button, and starts each animation only when its view exists in the layout.
 * initCountdown swaps in a renderer that writes the remaining seconds and hides the text once they
 * drop below zero. The other getters tell the base class which views of the style-7 layout fill
 * which roles, returning null for the roles this layout lacks.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

public class RedpackInteractionAdView extends BannerAdView {
    private TextView adButton;

    public RedpackInteractionAdView(Context context, ViewGroup group) {
        super(context, group);
        // A tap anywhere on the red pack is passed to ClickHelper.performClick with the click
        // view, so the whole pack behaves like the button.
        container.findViewById(R.id.redpack_container).setOnClickListener((v) -> {
            ClickHelper.performClick(getClickView());
        });
        View lightBG = container.findViewById(R.id.light_bg);
        // Both animations are guarded because the light and the button may be absent from the
        // layout.
        if (lightBG != null) {
            // One full turn every 3000 ms, pivoting on the view's centre; the linear interpolator
            // keeps the spin at a constant speed.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBG.startAnimation(rotateAnimation);
        }
        adButton = container.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // A deeper pulse than the bottom-button style, scaling from 70% up to 105% and taking
            // 200 ms each way.
            ScaleAnimation shrink = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shrink.setRepeatMode(Animation.REVERSE);//循环放大缩小
            shrink.setRepeatCount(Animation.INFINITE);
            shrink.setInterpolator(new AccelerateDecelerateInterpolator());
            shrink.setDuration(200);//设置动画持续时间（毫秒）
            adButton.setAnimation(shrink);//设置动画
            shrink.start();//开始动画
        }


    }

    @Override
    protected void initCountdown() {
        // Replaces the base countdown drawing with a RedpackCountdownRenderer bound to
        // countdown_tv.
        setCountdownRender(new RedpackCountdownRenderer(getCountdownTV()));
    }

    @Override
    public TextView getCountdownTV() {
        return container.findViewById(R.id.countdown_tv);
    }

    @Override
    public ImageView getBannerIV() {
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
        return (ImageView) container.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public TextView getDesTV() {
        return (TextView) container.findViewById(R.id.ad_des);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Clicks go to the ad button, not to getBtnTV, which returns null in this layout.
        return adButton;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_interction_style_7;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.banner_container);
    }

    /**
     * Draws each countdown tick into the wrapped text view, which may be null.
     */
    public static class RedpackCountdownRenderer extends CountdownRender {

        RedpackCountdownRenderer(TextView textView) {
            super(textView);
        }

        @Override
        public void render(int countdownSecond) {
            TextView textView = getTextView();
            if (textView != null) {
                // For 5 this reads 限时5秒领取 with 5秒 in the yellow font; a negative value is written
                // too, just before the view is hidden below.
                textView.setText(Html.fromHtml(String.format("限时<font color=\"#FFF700\">%d秒</font>领取", countdownSecond)));
            }
            // Below zero the countdown has run out, so the text view is passed to ViewUtils.hide.
            if (countdownSecond < 0) {
                ViewUtils.hide(textView);
            }
        }


    }
}
