package com.obraren.sceneadsdk.guideAdInstalledAppReward.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.imuxuan.floatingview.FloatingMagnetView;
import com.obraren.sceneadsdk.R;

/**
 * The floating entry of the installed-app reward: a draggable icon.
 */
public class GuideFloatView extends FloatingMagnetView {

    private final ImageView iconIv;

    public GuideFloatView(Context context) {
        this(context, null);
    }

    public GuideFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sceneadsdk_guide_ad_installed_float_view, this);
        iconIv = findViewById(R.id.icon_iv);
    }

    public ImageView getIconIv() {
        return iconIv;
    }
}
