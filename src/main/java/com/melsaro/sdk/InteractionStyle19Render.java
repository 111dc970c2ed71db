package com.melsaro.sdk;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.ad.view.style.InteractionStyle1;

/**
 * Interstitial layout for style 19: a full-width picture with the icon, title, description and
 * a wide action button below it, a countdown and a close button. Its views carry style 1's ids.
 */
public class InteractionStyle19Render extends InteractionStyle1 {

    public InteractionStyle19Render(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_interction_style_9;
    }
}
