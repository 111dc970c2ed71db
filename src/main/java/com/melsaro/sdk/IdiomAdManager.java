package com.melsaro.sdk;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.config.data.ConfigBean;
import com.obraren.sceneadsdk.idiom_answer.data.AnswerResultData;
import com.obraren.sceneadsdk.idiom_answer.data.ExtraRewardData;
import com.obraren.sceneadsdk.idiom_answer.data.HomeDataBean;

import org.json.JSONObject;

/**
 * The idiom quiz's requests (home data, answers judged by the server, the double, the extra
 * rewards) and the answer counters the result dialog's ad cadence reads. Results go to the
 * ConfigCallback on the UI thread.
 */
public class IdiomAdManager {

    private static final String TAG = "IdiomAdManager";

    private static final String PATH_HOME = "/api/idiomAnswer/index";
    private static final String PATH_ANSWER = "/api/idiomAnswer/answer";
    private static final String PATH_DOUBLE = "/api/idiomAnswer/double";
    private static final String PATH_EXTRA_REWARD = "/api/idiomAnswer/extReward";
    private static final String PATH_EXTRA_REWARD_RECEIVE = "/api/idiomAnswer/extReward/receive";

    private static volatile IdiomAdManager instance;

    private final Context context;
    private final IdiomNetController netController;

    /** Answers judged since the process started. */
    private int continuousCount;
    /** Right answers in a row; a wrong answer resets it. */
    private int continuousRightCount;
    /** The last subject answered right, the one a double applies to. */
    private int lastRightSubjectId = -1;

    private IdiomAdManager(Context context) {
        this.context = context.getApplicationContext();
        this.netController = new IdiomNetController(this.context);
    }

    public static IdiomAdManager getIns(Context context) {
        if (instance == null) {
            synchronized (IdiomAdManager.class) {
                if (instance == null) {
                    instance = new IdiomAdManager(context);
                }
            }
        }
        return instance;
    }

    public void getHomeData(ConfigCallback<HomeDataBean> callback) {
        netController.request(PATH_HOME, Request.Method.GET, new JSONObject(),
                response -> CallbackDispatcher.success(callback, JSON.parseObject(response.toString(), HomeDataBean.class)),
                error -> CallbackDispatcher.error(callback, error.getMessage()));
    }

    /**
     * Sends the chosen character for a subject; the server judges it and answers with the result.
     */
    public void answer(int subjectId, String answer, ConfigCallback<AnswerResultData> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("subjectId", subjectId);
            json.put("answer", answer);
        } catch (Exception e) {
            SdkLog.loge(TAG, e);
        }
        netController.request(PATH_ANSWER, Request.Method.POST, json, response -> {
            AnswerResultData data = JSON.parseObject(response.toString(), AnswerResultData.class);
            if (data == null) {
                CallbackDispatcher.error(callback, null);
                return;
            }
            continuousCount++;
            if (data.isAnswerStatus()) {
                continuousRightCount++;
                lastRightSubjectId = subjectId;
            } else {
                continuousRightCount = 0;
            }
            CallbackDispatcher.success(callback, data);
        }, error -> CallbackDispatcher.error(callback, error.getMessage()));
    }

    /**
     * Multiplies the coins of the last right answer (after its reward video).
     */
    public void requestDoubleReward(ConfigCallback<JSONObject> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("subjectId", lastRightSubjectId);
        } catch (Exception e) {
            SdkLog.loge(TAG, e);
        }
        netController.request(PATH_DOUBLE, Request.Method.POST, json,
                response -> CallbackDispatcher.success(callback, response),
                error -> {
                    NetErrorHandler2.handleNetError(context, error);
                    CallbackDispatcher.error(callback, error.getMessage());
                });
    }

    public void getExtraRewardList(ConfigCallback<ExtraRewardData> callback) {
        netController.request(PATH_EXTRA_REWARD, Request.Method.GET, new JSONObject(),
                response -> CallbackDispatcher.success(callback, JSON.parseObject(response.toString(), ExtraRewardData.class)),
                error -> CallbackDispatcher.error(callback, error.getMessage()));
    }

    /**
     * Claims one extra reward; the callback gets the updated list.
     */
    public void receiveExtraReward(int rewardId, ConfigCallback<ExtraRewardData> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", rewardId);
        } catch (Exception e) {
            SdkLog.loge(TAG, e);
        }
        netController.request(PATH_EXTRA_REWARD_RECEIVE, Request.Method.POST, json,
                response -> CallbackDispatcher.success(callback, JSON.parseObject(response.toString(), ExtraRewardData.class)),
                error -> CallbackDispatcher.error(callback, error.getMessage()));
    }

    public int getContinuousCount() {
        return continuousCount;
    }

    public int getContinuousRightCount() {
        return continuousRightCount;
    }

    /**
     * Every how many answers the cadence interstitial shows (config; 0 = never).
     */
    public int getShowAdInterval() {
        ConfigBean configBean = ConfigManager.getInstance(context).getLocalConfigBean();
        return configBean == null ? 0 : configBean.getIdiomShowAdInterval();
    }

    /**
     * Every how many right answers in a row an ad is due (config); without a positive value none
     * is, so a huge interval is returned (the caller takes a modulo of it).
     */
    public int getAdShowIntervalWhenAnswerRightTimes() {
        ConfigBean configBean = ConfigManager.getInstance(context).getLocalConfigBean();
        int times = configBean == null ? 0 : configBean.getIdiomAdShowIntervalWhenAnswerRightTimes();
        return times > 0 ? times : Integer.MAX_VALUE;
    }

    /**
     * The quiz lives on the activity service.
     */
    private static class IdiomNetController extends BaseNetController {

        IdiomNetController(Context context) {
            super(context);
        }

        @Override
        protected String getServiceName() {
            return ServiceNames.ACTIVITY;
        }

        void request(String path, int method, JSONObject json, Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener) {
            try {
                newRequestBuilder()
                        .Url(buildApiUrl(path))
                        .Json(json)
                        .Success(listener)
                        .Fail(errorListener)
                        .Method(method)
                        .build()
                        .request();
            } catch (Exception e) {
                SdkLog.loge(TAG, e);
            }
        }
    }
}
