package com.obraren.sceneadsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.R;

/**
 * Shown when a page could not be loaded; its button asks for a reload.
 */
public class CommonErrorView extends FrameLayout {

    private final View refreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scenesdk_common_error_view, this, true);
        refreshButton = findViewById(R.id.scenesdk_error_refresh_bt);
    }

    /** The listener runs when the retry button is tapped; null removes it. */
    public void setRefrshBtClickListner(OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
