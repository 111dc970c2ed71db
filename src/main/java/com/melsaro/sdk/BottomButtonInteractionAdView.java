/*
 * Lays out an interaction ad built on BannerAdView, with a pulsing call-to-action button at the
 * bottom. The constructor looks the button up in container and starts its pulse. The getters then
 * give the base class the views of the style-8 layout, and the bottom button also serves as the
 * click target.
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

import com.obraren.sceneadsdk.R;

public class BottomButtonInteractionAdView extends BannerAdView {
    /**
     * Kept as a field because the same view is both the button text view and the click view.
     */
    private final TextView bottomButton;

    public BottomButtonInteractionAdView(Context context, ViewGroup group) {
        super(context, group);
        bottomButton = container.findViewById(R.id.bottom_btn);
        // Scales from 90% to 105% around the view's centre; with reverse repeat it grows for 200
        // ms, shrinks for 200 ms, and never stops.
        ScaleAnimation shrink = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrink.setRepeatMode(Animation.REVERSE);//循环放大缩小
        shrink.setRepeatCount(Animation.INFINITE);
        shrink.setInterpolator(new AccelerateDecelerateInterpolator());
        shrink.setDuration(200);//设置动画持续时间（毫秒）
        // setAnimation only attaches the animation to the view; start() then makes it run from the
        // next draw.
        bottomButton.setAnimation(shrink);//设置动画
        shrink.start();//开始动画
    }

    @Override
    public TextView getCountdownTV() {
        return (TextView) container.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getIconIV() {
        return container.findViewById(R.id.icon);
    }

    @Override
    public ImageView getBannerIV() {
        // This layout has no banner image, so null is returned.
        return null;
    }

    @Override
    public View getCloseBtn() {
        return container.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getAdTitleTV() {
        return (TextView) container.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagIV() {
        return container.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return bottomButton;
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.sub_title);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Taps are taken on the bottom button, the same view that getBtnTV returns.
        return getBtnTV();
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_interction_style_8;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.advanced_view_container);
    }

}
