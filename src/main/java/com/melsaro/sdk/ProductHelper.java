package com.melsaro.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * The product's reward unit (its name for coins) and app name, and the text tokens they replace.
 */
public class ProductHelper {

    private static final String REWARD_UNIT_TOKEN = "REWARD_UNIT";
    private static final String APP_NAME_TOKEN = "APP_NAME";
    private static final String DEFAULT_REWARD_UNIT = "金币";

    /**
     * The reward unit from the SDK params; the plain coin name when the host gave none.
     */
    public static String getRewardUnit() {
        SceneAdParams params = SceneAdSdk.getParams();
        if (params == null || TextUtils.isEmpty(params.getRewardUnit())) {
            return DEFAULT_REWARD_UNIT;
        }
        return params.getRewardUnit();
    }

    /**
     * Replaces the REWARD_UNIT token in the view's text with the reward unit.
     */
    public static void replaceRewardUnit(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return;
        }
        textView.setText(textView.getText().toString().replace(REWARD_UNIT_TOKEN, getRewardUnit()));
    }

    /**
     * Replaces the APP_NAME token in the text with the app's label.
     */
    public static String replaceAppName(Context context, String text) {
        if (text == null) {
            return null;
        }
        String appName = AppUtils.getAppName(context, context.getPackageName());
        return text.replace(APP_NAME_TOKEN, appName == null ? "" : appName);
    }
}
