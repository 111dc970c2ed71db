package com.obraren.sceneadsdk.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melsaro.sdk.WithdrawController;
import com.melsaro.sdk.WithdrawEvent;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Withdraw page (launch type "exchange"): the button asks WithdrawController to withdraw and the
 * page shows the result it posts as WithdrawEvent.
 */
public class WithdrawActivity extends AppCompatActivity {

    private TextView statusView;
    private TextView withdrawButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_activity_withdraw);
        statusView = findViewById(R.id.scenesdk_withdraw_status);
        withdrawButton = findViewById(R.id.scenesdk_withdraw_btn);
        findViewById(R.id.scenesdk_withdraw_back).setOnClickListener(v -> finish());
        withdrawButton.setOnClickListener(v -> WithdrawController.getIns(getApplicationContext()).withdraw());
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawEvent(WithdrawEvent event) {
        if (event == null || statusView == null) {
            return;
        }
        switch (event.getWhat()) {
            case WithdrawEvent.WITHDRAW_START:
                withdrawButton.setEnabled(false);
                statusView.setText(R.string.scenesdk_withdraw_running);
                break;
            case WithdrawEvent.WITHDRAW_SUCCESS:
                withdrawButton.setEnabled(true);
                WithdrawBean bean = event.getData();
                statusView.setText(bean != null && !TextUtils.isEmpty(bean.getMsg())
                        ? bean.getMsg() : getString(R.string.scenesdk_withdraw_success));
                break;
            case WithdrawEvent.WITHDRAW_FAIL:
                withdrawButton.setEnabled(true);
                statusView.setText(R.string.scenesdk_withdraw_fail);
                break;
            default:
                break;
        }
        statusView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
