package com.melsaro.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

/**
 * One face of the daily extra reward dialog: inflates its layout into the parent and shows a
 * module's AdModuleExcitationBean; its buttons talk to the dialog through net.
 */
public abstract class BaseRewardContainer {

    protected final Context context;
    protected final RewardDialogCallback net;
    private final View contentView;

    public BaseRewardContainer(Context context, ViewGroup parentView, RewardDialogCallback net) {
        this.context = context;
        this.net = net;
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        if (parentView != null) {
            parentView.addView(contentView);
        }
    }

    public abstract int getLayoutId();

    public abstract void setData(AdModuleExcitationBean rewardData);

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }
}
