/*
 * Second marquee native ad layout, sceneadsdk_native_ad_style_11, with the same structure as
 * MarqueeNativeAdRender but different color arrays. The constructor hands the type to the
 * AdMarqueeView as its style and sets fixed colors for types 2 and 3. The factory creates this
 * class with type 2 for style 23 and type 3 for style 24. Title and icon are not exposed, media
 * goes into fl_ad_img, and tv_ad_btn is the click target.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.view.AdMarqueeView;

public class MarqueeNativeAdRenderB extends CloseButtonAdView {
    /**
     * This is found once at construction; it is null if the layout lacks adMarqueeView, and the
     * constructor skips styling in that case.
     */
    private final View marqueeView;

    public MarqueeNativeAdRenderB(Context context, ViewGroup containerLayout, int type) {
        super(context, containerLayout);
        marqueeView = container.findViewById(R.id.adMarqueeView);
        // Protects the casts below. Types other than 2 or 3 get the style but no color override.
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(type);
            // Type 2 uses one two-entry array for setColors, and type 3 uses two three-entry
            // arrays for setMultiColors.
            if (type == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{-13312, -13312});
            } else if (type == 3) {
                ((AdMarqueeView) marqueeView).setMultiColors(new int[]{-40033, -569857, -7048707}, new int[]{-5966677, -786638, -22433});
            }
        }
    }

    @Override
    public void setDisplayMarquee(boolean isDisplay) {
        super.setDisplayMarquee(isDisplay);
        // Once the superclass has processed the flag, the marquee view is made visible.
        ViewUtils.show(marqueeView);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_native_ad_style_11;
    }

    @Override
    public TextView getAdTitleTV() {
        return null;
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return container.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getBtnTV() {
        return container.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.tv_ad_title);
    }

    @NonNull
    @Override
    public View getClickView() {
        return container.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseBtn() {
        return container.findViewById(R.id.close_btn);
    }

    @Override
    protected void initBannerRender() {
        // Places the ad's media view inside the fl_ad_img frame of this layout.
        setRender(new ContainerRender(getBannerContainer()));
    }
}
