package com.obraren.sceneadsdk.idiom_answer.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsaro.sdk.BaseDialog;
import com.melsaro.sdk.ConfigCallback;
import com.melsaro.sdk.ExtraRewardEvent;
import com.melsaro.sdk.IdiomAdManager;
import com.melsaro.sdk.ProductHelper;
import com.melsaro.sdk.ToastUtils3;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.idiom_answer.data.ExtraRewardData;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * The quiz's extra rewards: one row per reward (right answers needed, coins, a claim button).
 * Claiming asks the server, redraws the list and posts ExtraRewardEvent SUCCESS with it.
 */
public class IdiomAnswerExtraRewardDialog extends BaseDialog implements View.OnClickListener {

    private ViewGroup listContainer;
    private ExtraRewardData data;
    private boolean receiving;

    public IdiomAnswerExtraRewardDialog(Activity context) {
        super(context, R.style.TranslucentDialog, R.layout.scenesdk_idiom_extra_reward_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listContainer = findViewById(R.id.reward_list_container);
        findViewById(R.id.close_btn).setOnClickListener(this);
    }

    public void show(ExtraRewardData data) {
        this.data = data;
        super.show();
        render();
    }

    private void render() {
        if (listContainer == null) {
            return;
        }
        listContainer.removeAllViews();
        if (data == null || data.getRewardList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final ExtraRewardData.ExtraReward reward : data.getRewardList()) {
            View item = inflater.inflate(R.layout.scenesdk_idiom_extra_reward_item, listContainer, false);
            ((TextView) item.findViewById(R.id.answer_times_tv))
                    .setText(String.format(Locale.SIMPLIFIED_CHINESE, "累计答对%d题", reward.getAnswerTimes()));
            ((TextView) item.findViewById(R.id.award_coin_tv))
                    .setText(String.format(Locale.SIMPLIFIED_CHINESE, "+%d%s", reward.getAwardCoin(), ProductHelper.getRewardUnit()));
            TextView receiveBtn = item.findViewById(R.id.receive_btn);
            switch (reward.getStatus()) {
                case ExtraRewardData.ExtraReward.STATUS_CLAIMABLE:
                    receiveBtn.setText("领取");
                    receiveBtn.setEnabled(true);
                    receiveBtn.setOnClickListener(v -> receive(reward));
                    break;
                case ExtraRewardData.ExtraReward.STATUS_CLAIMED:
                    receiveBtn.setText("已领取");
                    receiveBtn.setEnabled(false);
                    break;
                default:
                    receiveBtn.setText("未达成");
                    receiveBtn.setEnabled(false);
                    break;
            }
            listContainer.addView(item);
        }
    }

    private void receive(final ExtraRewardData.ExtraReward reward) {
        if (receiving) {
            return;
        }
        receiving = true;
        IdiomAdManager.getIns(getContext()).receiveExtraReward(reward.getId(), new ConfigCallback<ExtraRewardData>() {
            @Override
            public void onSuccess(ExtraRewardData updated) {
                receiving = false;
                if (isDestroyed()) {
                    return;
                }
                ToastUtils3.showSingleToast(getContext(), String.format(Locale.SIMPLIFIED_CHINESE,
                        "领取成功，获得%d%s", reward.getAwardCoin(), ProductHelper.getRewardUnit()));
                data = updated;
                render();
                EventBus.getDefault().post(new ExtraRewardEvent(ExtraRewardEvent.SUCCESS, updated));
            }

            @Override
            public void onFail(String errorMessage) {
                receiving = false;
                if (isDestroyed()) {
                    return;
                }
                ToastUtils3.showSingleToast(getContext(), errorMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn) {
            dismiss();
        }
    }
}
