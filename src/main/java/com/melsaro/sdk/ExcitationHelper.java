package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;
import com.obraren.sceneadsdk.extra_reward.view.DayRewardExitTipDialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Back press of a module page (quiz, lucky cards): while the module's daily extra reward is not
 * complete, the first back press shows the exit tip instead of leaving.
 */
public class ExcitationHelper {

    /** Pages that already showed their exit tip; a second back press leaves. */
    private static final Map<Activity, Boolean> TIP_SHOWN = new WeakHashMap<>();

    /**
     * @return true when the back press was taken (the exit tip shows)
     */
    public static boolean Intercept(Activity activity, AdModuleExcitationBean bean) {
        if (activity == null || activity.isFinishing() || bean == null || bean.getUsableAwardCount() <= 0) {
            return false;
        }
        if (TIP_SHOWN.containsKey(activity)) {
            return false;
        }
        TIP_SHOWN.put(activity, Boolean.TRUE);
        new DayRewardExitTipDialog(activity).show(bean);
        return true;
    }
}
