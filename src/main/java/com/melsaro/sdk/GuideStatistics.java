/*
 * Reports guide events to StatisticsManager: task events go under guide_open_task with a name and
 * a state, and pop events under guide_open_pop with a state.
 */
package com.melsaro.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 引导app 相关的统计
 * */
public class GuideStatistics {


    /** 引导任务统计 */
    public static void doGuideOpenTaskStatistics(String taskName, String taskState){
        Map<String, String> params = new HashMap<>();
        // A null task name is sent as an empty string, so the parameter is present in every event.
        params.put("task_name", (taskName == null? "" : taskName));
        params.put("task_state", taskState);

        StatisticsManager.getIns(SceneAdSdk.getApplication())
                .doStatistics("guide_open_task", params);

    }

    /** 引导弹窗操作 */
    public static void doGuideOpenPopStatistics(String name){
        Map<String, String> params = new HashMap<>();
        params.put("pop_state", name);
        StatisticsManager.getIns(SceneAdSdk.getApplication())
                .doStatistics("guide_open_pop", params);
    }
}
