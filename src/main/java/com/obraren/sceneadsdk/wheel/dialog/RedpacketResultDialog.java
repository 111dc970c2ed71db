/*
 * Shows how much a red packet paid out, its approximate cash value and the user's current coin
 * balance, which CoinManager fetches when the dialog starts. The continue button closes it.
 * show(String) stores the amount before the dialog becomes visible, and onStart fills in the
 * texts, so each showing uses the latest value.
 */
package com.obraren.sceneadsdk.wheel.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melsaro.sdk.BaseDialog;
import com.melsaro.sdk.ConfigCallback;
import com.melsaro.sdk.CoinManager;
import com.melsaro.sdk.WindowUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.coin.data.UserInfoBean;

/**
 * 获得了xx红包弹框
 */
public class RedpacketResultDialog extends BaseDialog implements View.OnClickListener {

    private TextView rewardText;
    private TextView remainMoneyText;
    private TextView exchangeText;
    private String rewardValue;

    public RedpacketResultDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, R.layout.scenesdk_wheel_redpacket_result_dialog_layout);
        // Not cancelable, so back does not close it; only the continue button dismisses.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rewardText = findViewById(R.id.reward_tv);
        exchangeText = findViewById(R.id.tv_exchange);
        try {
            Typeface type = Typeface.createFromAsset(getContext().getAssets(), "font/DIN Alternate Bold.ttf");
            rewardText.setTypeface(type);
        } catch (Exception ex) {
        }

        setFullScreenWindow();

        WindowUtils.translateDialog(this.getWindow());

        remainMoneyText = findViewById(R.id.remain_money_tv);

        findViewById(R.id.continue_btn).setOnClickListener(this);
    }

    private void setFullScreenWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    private void setRemainMoney(String money) {
        if (remainMoneyText == null) {
            return;
        }
        remainMoneyText.setText(String.format("%s", money));
    }

    public void show(String rewardValue) {
        this.rewardValue = rewardValue;
        super.show();
    }

    @Override
    public void onStart() {
        super.onStart();

        rewardText.setText(rewardValue);

        // rewardValue must be a decimal integer string; anything else, null included, makes
        // Integer.valueOf throw.
        int reward = Integer.valueOf(rewardValue);
        // Every 10000 units count as one yuan, shown with two decimals, so 2500 gives (≈0.25元).
        // Below 100 a fixed 0.01 is shown, and 100 itself also formats as 0.01.
        if (reward >= 100) {
            exchangeText.setText(String.format("(≈%.2f元)", reward * 1f / 10000));
        } else {
            exchangeText.setText("(≈0.01元)");
        }

        // The balance is filled in asynchronously; on failure the text keeps its previous content.
        CoinManager.getIns(getContext()).getUserInfoFromNet(new ConfigCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                remainMoneyText.setText(String.format("现金豆余额:%s", data.getUserCoin().getCoin()));
            }

            @Override
            public void onFail(String errInfo) {
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.continue_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
