/*
 * Style 5 red-packet ad view: it wires a click on the whole redpack_container to the ad button,
 * spins the light background and pulses the button. It also swaps in a countdown renderer that
 * shows a limited-time claim text, and rewraps the button text two characters per line. The button
 * view is looked up once in the constructor and shared by getBtnTV, getClickView and
 * setNativeDate.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

/**
 * 样式5
 */
public class RedpackAdView extends BannerAdView {

    /**
     * Cached ad_btn view. It stays null if the layout has no such view, and then the button
     * animation and the text rewrap are both skipped.
     */
    private TextView adBtn;

    public RedpackAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        container.findViewById(R.id.redpack_container).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A tap anywhere on the container is forwarded to the ad button through
                // ClickHelper, then reported to SensorsData.
                ClickHelper.performClick(getClickView());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        View lightBg = container.findViewById(R.id.light_bg);
        if (lightBg != null) {
            // One full turn about the view's centre every 3000 ms, at constant speed, repeating
            // forever.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBg.startAnimation(rotateAnimation);
        }
        adBtn= container.findViewById(R.id.ad_btn);
        if (adBtn != null) {

            // Pulses between 70% and 105% size about the centre, 200 ms each way, reversing
            // forever.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            adBtn.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    /**
     * 限时领取倒计时文案，倒计时结束后隐藏
     */
    public static class PromoCountdownRenderer extends CountdownRender {

        PromoCountdownRenderer(TextView textView) {
            super(textView);
        }

        /**
         * For example, render(5) shows 限时5秒领取 with 5秒 in colour #FFF700. At 0 the text stays
         * visible; only a negative value hides it, and only after the text has been set once more.
         */
        @Override
        public void render(int remainSecond) {
            TextView textView = this.getTextView();
            if (textView != null) {
                textView.setText(Html.fromHtml(String.format("限时<font color=\"#FFF700\">%d秒</font>领取", remainSecond)));
            }
            if (remainSecond < 0) {
                ViewUtils.hide(textView);
            }
        }
    }

    @Override
    protected void initCountdown() {
        // Installs the promo renderer on the countdown_tv view of this layout.
        setCountdownRender(new PromoCountdownRenderer(getCountdownTV()));
    }

    @Override
    public TextView getCountdownTV() {
        return container.findViewById(R.id.countdown_tv);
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
        return container.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return adBtn;
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.ad_des);
    }

    @NonNull
    @Override
    public View getClickView() {
        return adBtn;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_interction_style_5;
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
    public void setNativeDate(NativeAdWrapper<?> data) {
        super.setNativeDate(data);
        String btnText=data.getBtnText();
        // Only texts longer than two characters are rewrapped. 立即领取 becomes 立即 and 领取 on two
        // lines, and 去下载看看 becomes three lines: 去下, 载看, 看. Shorter texts are not rewritten here.
        if(adBtn!=null&&btnText!=null&&btnText.length()>2){
            // 每两个字换一行，去掉末尾多余的换行
            btnText = btnText.replaceAll("(.{2})", "$1\n");
            // The regex leaves a trailing newline only when the length is even, so this check
            // trims it for 立即领取 but not for 去下载看看.
            if (btnText.lastIndexOf("\n") == btnText.length() - 1) {
                btnText = btnText.substring(0, btnText.length() - 1);
            }
            adBtn.setText(btnText);
        }
    }
}
