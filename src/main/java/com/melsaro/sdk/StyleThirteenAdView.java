/*
 * Style 13 ad view that maps getters to ids of its layout, with no countdown text and no banner
 * image. Its click view is a separate click button rather than the action text view. After the
 * base banner setup, it sizes a status-bar placeholder to the device status bar height.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

public class StyleThirteenAdView extends BannerAdView {
    public StyleThirteenAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ImageView getIconIV() {
        return container.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public View getCloseBtn() {
        return container.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public ImageView getAdTagIV() {
        return container.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return container.findViewById(R.id.tv_action_text);
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @NonNull
    @Override
    public View getClickView() {
        // A different view from the tv_action_text returned by getBtnTV.
        return container.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_interction_style_13;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.advanced_view_container);
    }


    @Override
    protected void initBannerRender() {
        // The base setup runs first. The placeholder is then sized from ScreenUtils using this
        // view's resources.
        super.initBannerRender();
        /* 13布局填充状态栏 */
        View statusBar = container.findViewById(R.id.tv_status_bar);
        // The layout must contain tv_status_bar, as its layout params are read without a null
        // check.
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        lp.height = ScreenUtils.getStatusBarHeight(getContext().getResources());
    }

    @Override
    public TextView getCountdownTV() {
        // No countdown text in this layout.
        return null;
    }
}
