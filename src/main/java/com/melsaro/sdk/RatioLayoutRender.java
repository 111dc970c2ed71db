/*
 * Applies the stored ratio to the RatioLayout before the container render adds content; a ratio of
 * 0 or less leaves the layout untouched.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.view.RatioLayout;

public class RatioLayoutRender extends ContainerRender {

    public RatioLayoutRender(RatioLayout container) {
        super(container);
    }
    

    @Override
    public void render(NativeAdWrapper<?> data) {
        if (ratio > 0 && container instanceof RatioLayout) {
            ((RatioLayout) container).setRatio(ratio);
        }

        super.render(data);
    }
}
