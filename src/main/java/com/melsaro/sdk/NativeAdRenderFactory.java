/*
 * Chooses a render class from a numeric style code: getNativeAdRender for feed ads and
 * getInteractionRender for interaction ads. Both methods first inspect the ad data. When it has
 * neither image URLs nor an advanced view, they ignore the style and return a layout that needs no
 * media. Otherwise a switch maps each listed style to its class, and unlisted codes fall back to a
 * default. Each call constructs a new render for the given context and container.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.ad.view.style.InteractionStyle1;
import com.obraren.sceneadsdk.ad.view.style.NativeAdStyle3;

/**
 * 创建不同的信息流广告布局
 */
public class NativeAdRenderFactory {

    public static NativeAdRender getNativeAdRender(int style, Context context, ViewGroup viewGroup, NativeAdWrapper<?> nativeDate) {
        // A null ad skips this check and goes straight to the style switch.
        if (nativeDate != null && hasNoMediaContent(nativeDate)) {
            return new NoBannerNativeAdView(context, viewGroup);
        }
        switch (style) {
            case 1:
                return new IconNativeAdRender(context, viewGroup);
            case 3:
                return new NativeAdStyle3(context, viewGroup);
            case 4:   //多图模式
                // The multi-image layout is used only with at least two URLs. For example, a
                // single URL, a null list or null data all fall back to NativeAdStyle3.
                if (nativeDate != null && nativeDate.getImageUrlList() != null && nativeDate.getImageUrlList().size() > 1) {
                    return new MultiImageNativeAdRender(context, viewGroup);
                } else {
                    return new NativeAdStyle3(context, viewGroup);
                }
            case 10:
                return new IconTitleNativeAdRender(context, viewGroup);
            case 11:
                return new ButtonNativeAdRender(context, viewGroup);
            case 13:
                return new CompactNativeAdRender(context, viewGroup);
            case 14:
                // Style 14 returns MarqueeBannerAdView, and style 15 returns the same no-media
                // layout as the check above.
                return new MarqueeBannerAdView(context, viewGroup);
            case 15:
                return new NoBannerNativeAdView(context, viewGroup);
            case 21:
                // Styles 21 to 24 share two marquee classes and differ only by the marquee type, 2
                // or 3, passed to the constructor.
                return new MarqueeNativeAdRender(context, viewGroup, 3);
            case 22:
                return new MarqueeNativeAdRender(context, viewGroup, 2);
            case 23:
                return new MarqueeNativeAdRenderB(context, viewGroup, 2);
            case 24:
                return new MarqueeNativeAdRenderB(context, viewGroup, 3);
        }
        // Unlisted styles, such as 2, 5 or 12, reach the default layout.
        return new DefaultNativeAdRender(context, viewGroup);
    }

    public static CountdownAdView getInteractionRender(int style, Context context, ViewGroup viewGroup, NativeAdWrapper<?> nativeDate) {
        if (nativeDate != null && hasNoMediaContent(nativeDate)) {
            // Ads with no images and no advanced view use the center layout, the same class style
            // 16 selects below.
            return new CenterContainerRender(context, viewGroup);
        }
        switch (style) {
            case 6:
                return new StyleTwoAdView(context, viewGroup);
            case 7:
                return new StyleThreeAdView(context, viewGroup);
            case 8:
                return new StyleFourBannerAdView(context, viewGroup);
            case 9:
                return new RedpackAdView(context, viewGroup);
            case 16:
                return new CenterContainerRender(context, viewGroup);
            case 17:
                return new RedpackInteractionAdView(context, viewGroup);
            case 18:
                return new BottomButtonInteractionAdView(context, viewGroup);
            case 19:
                return new InteractionStyle19Render(context, viewGroup);
            case 20:
                return new StyleTenAdView(context, viewGroup);
            case 25:
                return new StyleElevenAdView(context, viewGroup);
            case 26:
                return new StyleTwelveAdView(context, viewGroup);
            case 33:
                return new StyleThirteenAdView(context, viewGroup);
        }
        // Any style not listed, such as 1, falls back to InteractionStyle1.
        return new InteractionStyle1(context, viewGroup);
    }

    /**
     * 没有广告大图或者广告视频
     */
    private static boolean hasNoMediaContent(@NonNull NativeAdWrapper<?> nativeDate) {
        // Returns true only when the image list is null or empty and there is no advanced view.
        // For example, an empty list together with an advanced view returns false.
        return ((nativeDate.getImageUrlList() == null || nativeDate.getImageUrlList().isEmpty())
                && nativeDate.getAdvancedView() == null);
    }
}
