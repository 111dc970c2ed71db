/*
 * A game-center page. It initialises the game launcher, and when that completes it inflates the
 * game view, sets up the game account and may open a game automatically once per day. Separately,
 * it fetches the reward summary and shows or hides the reward counter according to the summary's
 * switch. When unopened red packets remain, it opens them all and shows the result dialog. Later
 * resumes refresh the summary again, and async callbacks check isDestroy before touching views.
 */
package com.obraren.sceneadsdk.ad.loader.bqgame;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.cmcm.cmgame.GameView;
import com.melsaro.sdk.BaoQuGameManager;
import com.melsaro.sdk.CmGameHelper;
import com.melsaro.sdk.GameInitCallback;
import com.melsaro.sdk.GameLauncher;
import com.melsaro.sdk.SdkLog;
import com.melsaro.sdk.ConfigCallback;
import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.ViewUtils;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.base.BaseFragment;

public class BqGameFragment extends BaseFragment {

    private static final String TAG = "BqGameFragment";
    /**
     * Keeps the first resume from triggering a refresh, since initData already issues the request
     * for the first display.
     */
    private boolean isFirstResume = true;


    private TextView mRewardTv;

    private View mRewardContainer;

    public static BqGameFragment newInstance() {
        return new BqGameFragment();
    }

    @Override
    public void initView() {
        mRewardTv = (TextView) findViewById(R.id.reward);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/DIN Alternate Bold.ttf");
        mRewardTv.setTypeface(typeface);

        mRewardContainer = findViewById(R.id.reward_container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scenesdk_baoqu_game_fragment_layout;
    }

    @Override
    public void initData() {

        // updateData below runs right away and does not wait for this init, so the reward counter
        // and the game view load independently.
        GameLauncher.init(SceneAdSdk.getApplication(), new GameInitCallback() {
            @Override
            public void onComplete() {
                //初始化成功后，可以在这个时候加载游戏页面，也可以稍后通过 GameLauncher.show 打开全屏游戏广场；
                SdkLog.logi(TAG, "init onComplete");
                // Any exception while inflating or auto-opening is logged and swallowed, which
                // leaves the page without a game view rather than crashing it.
                try {
                    GameView gameView = (GameView) findViewById(R.id.gameView);
                    gameView.inflate(getActivity()); //游戏页面游戏视图初始化
                    CmGameHelper.initCmGameAccount();
                    checkAndAutoOpenGame();
                } catch (Exception e) {
                    SdkLog.loge(TAG, "打开豹趣有问题 : " + e.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
                //初始化失败回调，message 参数可展示失败原因；
                SdkLog.loge(TAG, "init onFail" + message);
            }
        });

        updateData();
    }

    private void setReward(int reward) {
        if (mRewardTv != null) {
            mRewardTv.setText(String.valueOf(reward));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        CmGameHelper.removeGameClickCallback();
        CmGameHelper.onPageDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only on later resumes, and only once the base class reports the data
        // initialised and the fragment is visible to the user.
        if (!isFirstResume && mIsInitData && getUserVisibleHint()) {
            updateData();
        }
        isFirstResume = false;
    }

    private void checkAndAutoOpenGame() {
        BaoQuGameManager manager = BaoQuGameManager.getInstance();
        // Example: the last auto-open was yesterday, no game is remembered, and the stored
        // response has default game "g1". Then "g1" is launched and today's time is saved, so a
        // second visit today opens nothing.
        if (!DateUtils.isToday(manager.getLastOpenGameTime())) {
            String gameId = manager.getLastPlayGameId();
            if (TextUtils.isEmpty(gameId)) {
                BaoQuGameResponse localResponse = BaoQuGameManager.getInstance().getLocalResponse();
                if (localResponse != null) {
                    gameId = localResponse.getDefaultGame();
                }
            }
            if (!TextUtils.isEmpty(gameId)) {
                GameLauncher.show(getContext(), gameId);
            }
            // The time is saved even when no game id was found, so a missing id still counts as
            // today's attempt.
            manager.saveLastOpenGameTime();
        }
    }

    private void updateData() {

        BaoQuGameManager.getInstance().requestIndexDataIfNone(new ConfigCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse response) {
                if (isDestroy()) {
                    return;
                }
                int awardedRedPacketCoin = response.getAwardedRedPacketCoin();
                boolean redPacketSwitch = response.isRedPacketSwitch();
                // With the switch off, the counter is hidden and no packets are opened.
                if (redPacketSwitch) {
                    setReward(awardedRedPacketCoin);
                    ViewUtils.show(mRewardContainer);
                    checkAndOpenAllRedPack(response);
                } else {
                    ViewUtils.hide(mRewardContainer);
                }

            }

            @Override
            public void onFail(String errorTip) {
            }
        });
    }

    /**
     * 检测并打开红包
     */
    private void checkAndOpenAllRedPack(BaoQuGameResponse response) {
        // Packets are opened only when the switch is on and at least one is available. The dialog
        // is fed by the callback's response, not by this one.
        if (response != null && response.isRedPacketSwitch() && response.getEnableRedPacketCount() > 0) {
            BaoQuGameManager.getInstance().requestOpenAllRedPacket(new ConfigCallback<BaoQuGameResponse>() {
                @Override
                public void onSuccess(BaoQuGameResponse response) {
                    if (isDestroy()) {
                        return;
                    }
                    displayRewardDialog(response);
                }

                @Override
                public void onFail(String errorTip) {

                }
            });
        }
    }

    private void displayRewardDialog(BaoQuGameResponse response) {
        // The counter is set at once from the open-all response and set again on dismissal from
        // the manager's stored response. Whatever value is stored there while the dialog is open,
        // such as after the extra reward, is the one that stays shown.
        BqGameRewardDialog dialog = new BqGameRewardDialog(getActivity());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaoQuGameResponse localResponse = BaoQuGameManager.getInstance().getLocalResponse();
                if (localResponse != null) {
                    setReward(localResponse.getAwardedRedPacketCoin());
                }
            }
        });
        dialog.show(response);
        setReward(response.getAwardedRedPacketCoin());
    }

}
