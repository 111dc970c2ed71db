package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.obraren.sceneadsdk.ad.loader.bqgame.BqGameRewardDialog;
import com.obraren.sceneadsdk.ad.loader.bqgame.data.BaoQuGameResponse;

/**
 * Drives the game guide: every touch adds a step of progress; a full bar earns a red packet on
 * the server and starts over; tapping the progress opens the packets ready and shows the reward
 * dialog. The guide shows only while the server's red packet switch is on.
 */
public class GameGuidePresenterImpl implements GameGuidePresenter {

    /** Touches needed to fill the bar once. */
    private static final int TOUCHES_PER_PACKET = 20;

    private GameGuideView view;
    private float progress;
    private boolean enabled;
    private boolean requesting;

    public GameGuidePresenterImpl(GameGuideView view) {
        this.view = view;
        BaoQuGameManager.getInstance().requestIndexDataIfNone(new ConfigCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse response) {
                applyResponse(response);
            }

            @Override
            public void onFail(String errorMessage) {
            }
        });
    }

    private void applyResponse(BaoQuGameResponse response) {
        if (view == null || response == null) {
            return;
        }
        enabled = response.isRedPacketSwitch();
        view.setEnable(enabled);
        view.updateRewardCount(response.getEnableRedPacketCount());
    }

    @Override
    public void addProgressSlowly() {
        if (view == null || !enabled || requesting) {
            return;
        }
        progress += 1f / TOUCHES_PER_PACKET;
        if (progress >= 1f - 0.0001f) {
            progress = 0;
            requesting = true;
            BaoQuGameManager.getInstance().requestAddRedPacket(new ConfigCallback<BaoQuGameResponse>() {
                @Override
                public void onSuccess(BaoQuGameResponse response) {
                    requesting = false;
                    applyResponse(response);
                }

                @Override
                public void onFail(String errorMessage) {
                    requesting = false;
                }
            });
        }
        view.setProgress(progress);
    }

    @Override
    public void openReward() {
        if (view == null) {
            return;
        }
        BaoQuGameResponse local = BaoQuGameManager.getInstance().getLocalResponse();
        if (local == null || local.getEnableRedPacketCount() <= 0) {
            return;
        }
        final Activity activity = findActivity(((View) view).getContext());
        BaoQuGameManager.getInstance().requestOpenAllRedPacket(new ConfigCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse response) {
                applyResponse(response);
                if (activity != null && !activity.isFinishing()) {
                    new BqGameRewardDialog(activity).show(response);
                }
            }

            @Override
            public void onFail(String errorMessage) {
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void destroy() {
        view = null;
    }
}
