/*
 * Replaces the placeholder App_Name in the tip texts with the host app's label once the layout is
 * inflated. The work runs in onFinishInflate, so it applies only when this view is built from XML
 * with the tip container among its children; a missing or empty container leaves the texts as they
 * are.
 */
package com.obraren.sceneadsdk.offerwall.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melsaro.sdk.AppUtils;
import com.obraren.sceneadsdk.R;

public class OfferwallFootView extends LinearLayout {
    public OfferwallFootView(Context context) {
        this(context,null);
    }

    public OfferwallFootView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OfferwallFootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        String appName = AppUtils.getAppName(getContext(),getContext().getPackageName());
        //替换提示文本
        LinearLayout container = (LinearLayout) findViewById(R.id.offerwall_activity_tip_container);
        if (container != null && container.getChildCount() > 0) {
            int size = container.getChildCount();
            for (int i = 0;i < size;i++) {
                View v = container.getChildAt(i);
                // Each child of the container must be a TextView whose text is a plain String; any
                // other child or a styled text makes these casts throw.
                TextView tv = (TextView) v;
                String originText = (String) tv.getText();
                if (!TextUtils.isEmpty(originText)) {
                    // replaceAll takes a regular expression and a replacement string, so a "$" or
                    // backslash in the app label would be read as replacement syntax.
                    originText = originText.replaceAll("App_Name",appName);
                    tv.setText(originText);
                }
            }
        }

    }
}
