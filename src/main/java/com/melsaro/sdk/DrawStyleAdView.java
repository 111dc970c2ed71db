package com.melsaro.sdk;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

/**
 * Full-height draw video ad: the video (or picture) fills the container, with title, description
 * and an action button over its lower part. Button colours can be set by the caller.
 */
public class DrawStyleAdView extends BaseAdView {

    public DrawStyleAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected void initBannerRender() {
        setRender(new ContainerRender(getBannerContainer()));
    }

    /** Two or more colours make a left-to-right gradient; one colour fills the button. */
    public void setBtnBackgroundColors(int[] colors) {
        TextView btn = getBtnTV();
        if (btn == null || colors == null || colors.length == 0) {
            return;
        }
        GradientDrawable drawable;
        if (colors.length == 1) {
            drawable = new GradientDrawable();
            drawable.setColor(colors[0]);
        } else {
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        }
        drawable.setCornerRadius(btn.getResources().getDisplayMetrics().density * 4);
        btn.setBackground(drawable);
    }

    public void setBtnTextColor(int color) {
        TextView btn = getBtnTV();
        if (btn != null) {
            btn.setTextColor(color);
        }
    }

    @Override
    public ImageView getAdTagIV() {
        return container.findViewById(R.id.ad_tag);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_draw_ad_style;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ImageView getIconIV() {
        return container.findViewById(R.id.ad_icon);
    }

    @Override
    public View getCloseBtn() {
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getBtnTV() {
        return container.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.ad_subtitle);
    }

    @NonNull
    @Override
    public View getClickView() {
        return getBtnTV();
    }
}
