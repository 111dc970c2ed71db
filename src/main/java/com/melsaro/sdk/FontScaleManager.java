package com.melsaro.sdk;

import android.content.res.Resources;

/**
 * The font scale the SDK's pages adapt their text to.
 */
public class FontScaleManager {

    private static final FontScaleManager INSTANCE = new FontScaleManager();

    public static FontScaleManager getInstance() {
        return INSTANCE;
    }

    /**
     * The user's system font scale (1.0 = normal) from the given resources.
     */
    public float getTargetFontAdaptation(Resources resources) {
        return resources.getConfiguration().fontScale;
    }
}
