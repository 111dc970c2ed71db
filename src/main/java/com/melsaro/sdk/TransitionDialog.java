package com.melsaro.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.config.data.ConfigBean;
import com.obraren.sceneadsdk.video_ad_transition.data.VideoAdTransitionBean;

import java.util.Locale;

/**
 * Shown before a reward video: the coins to come and a tip. TransitionManager dismisses it.
 */
public class TransitionDialog extends BaseDialog {

    private VideoAdTransitionBean bean;

    public TransitionDialog(Context context) {
        super(context, R.style.TranslucentDialog, R.layout.scenesdk_video_ad_transition_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        render();
    }

    public void show(VideoAdTransitionBean bean) {
        this.bean = bean;
        super.show();
        render();
    }

    private void render() {
        TextView coinText = findViewById(R.id.coin_tv);
        TextView tipsText = findViewById(R.id.tips_tv);
        if (bean == null || coinText == null) {
            return;
        }
        coinText.setText(String.format(Locale.CHINA, "+%d%s", bean.getCoin(), ProductHelper.getRewardUnit()));
        // Without a tip of its own the config's message is shown.
        String tips = bean.getTips();
        if (TextUtils.isEmpty(tips)) {
            ConfigBean configBean = ConfigManager.getInstance(getContext()).getLocalConfigBean();
            tips = configBean == null ? null : configBean.getFloatingDrawMsg();
        }
        tipsText.setText(tips);
    }
}
