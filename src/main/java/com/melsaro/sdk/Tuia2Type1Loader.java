package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.ad.loader.tuia.TuiaActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * TuiA interactive page. There is nothing to fetch beforehand: the page loads its own ad, so a
 * slot id is enough to count as loaded. Show opens TuiaActivity, which records its own show and
 * click statistics; its close event on the bus is reported as onAdClosed.
 */
public class Tuia2Type1Loader extends AdLoader2 {

    public Tuia2Type1Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        SceneAdParams params = SceneAdSdk.getParams();
        if (TextUtils.isEmpty(adSourceId) || params == null || TextUtils.isEmpty(params.getTuiaAppKey())) {
            loadNextOrFail();
            reportLoadError("tuia2 没有配置slotId或appKey");
            return;
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    protected void doShow() {
        Context context = activity != null ? activity : application;
        Intent intent = new Intent(context, TuiaActivity.class);
        intent.putExtra(TuiaActivity.KEY_SLOT_ID, adSourceId);
        int positionId = 0;
        try {
            positionId = Integer.parseInt(sceneAdId);
        } catch (Exception e) {
        }
        intent.putExtra(TuiaActivity.KEY_POSITION_ID, positionId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTuiaActivityEvent(TuiaActivityEvent event) {
        if (event == null || event.getWhat() != TuiaActivityEvent.CLOSE) {
            return;
        }
        EventBus.getDefault().unregister(this);
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.destroy();
    }
}
