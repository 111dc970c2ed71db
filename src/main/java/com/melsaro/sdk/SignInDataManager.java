package com.melsaro.sdk;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.guideClickFullAd.data.AdGuideBean;
import com.obraren.sceneadsdk.signInDialog.data.SignInJddAwardBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The sign-in dialog's requests. Results are posted on EventBus: SignInEvent for the double,
 * JddAwardEvent for the jdd three-times video award, CloseAdEvent (what 1, the server's isShow) for
 * whether the close ad may show.
 */
public class SignInDataManager {

    private static final String TAG = "SignInDataManager";

    private static final String PATH_DOUBLE = "/api/signIn/double";
    private static final String PATH_JDD_THREE_TIMES_AWARD = "/api/signIn/jddThreeTimesAward";

    private static volatile SignInDataManager instance;

    private final Context context;
    private final SignInNetController netController;

    private SignInDataManager(Context context) {
        this.context = context.getApplicationContext();
        this.netController = new SignInNetController(this.context);
    }

    public static SignInDataManager getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDataManager.class) {
                if (instance == null) {
                    instance = new SignInDataManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Doubles today's sign-in reward (after its reward video).
     */
    public void postDouble() {
        netController.post(PATH_DOUBLE,
                response -> EventBus.getDefault().post(new SignInEvent(SignInEvent.SUCCESS)),
                error -> {
                    NetErrorHandler2.handleNetError(context, error);
                    EventBus.getDefault().post(new SignInEvent(SignInEvent.FAIL));
                });
    }

    /**
     * Claims the jdd activity's award for watching the video.
     */
    public void postJddSignInThreeTimesAward() {
        EventBus.getDefault().post(new JddAwardEvent(JddAwardEvent.START));
        netController.post(PATH_JDD_THREE_TIMES_AWARD,
                response -> EventBus.getDefault().post(new JddAwardEvent(JddAwardEvent.SUCCESS,
                        JSON.parseObject(response.toString(), SignInJddAwardBean.class))),
                error -> EventBus.getDefault().post(new JddAwardEvent(JddAwardEvent.FAIL)));
    }

    /**
     * Asks whether the close ad of the rule may show; a failed request counts as "no".
     */
    public void hasShowCloseAd(int ruleId) {
        GuideManager.getIns(context).requestNeedShowGuide(ruleId, new GuideCallback() {
            @Override
            public void onSuccess(AdGuideBean bean) {
                EventBus.getDefault().post(new CloseAdEvent(1, bean != null ? bean : new AdGuideBean()));
            }

            @Override
            public void onFail(String error) {
                EventBus.getDefault().post(new CloseAdEvent(1, new AdGuideBean()));
            }
        });
    }

    private static class SignInNetController extends BaseNetController {

        SignInNetController(Context context) {
            super(context);
        }

        @Override
        protected String getServiceName() {
            return ServiceNames.MAIN_SERVICE;
        }

        void post(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            try {
                newRequestBuilder()
                        .Url(buildApiUrl(path))
                        .Json(new JSONObject())
                        .Success(listener)
                        .Fail(errorListener)
                        .Method(Request.Method.POST)
                        .build()
                        .request();
            } catch (Exception e) {
                SdkLog.loge(TAG, e);
            }
        }
    }
}
