package com.obraren.sceneadsdk.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.melsaro.sdk.StyleTwoAdView;
import com.obraren.sceneadsdk.R;

/**
 * Default interstitial layout: a card with the picture, icon, title, description and action
 * button, a countdown and a close button above it. The button is the click view. Its views carry
 * StyleTwoAdView's ids, but for the banner container.
 */
public class InteractionStyle1 extends StyleTwoAdView {

    public InteractionStyle1(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.banner_container);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_interction_style_1;
    }
}
