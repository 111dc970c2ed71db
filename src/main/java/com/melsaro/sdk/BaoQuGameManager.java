package com.melsaro.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.ad.loader.bqgame.data.BaoQuGameResponse;

import org.json.JSONObject;

/**
 * State of the BaoQu game page: the server's red packet data (cached as the last response), and
 * what is remembered on the device (last game played, last automatic open, the extra guide shown).
 */
public class BaoQuGameManager {

    private static final String PREFS_NAME = "scenesdk_bq_game";
    private static final String KEY_LAST_PLAY_GAME_ID = "key_last_play_game_id";
    private static final String KEY_LAST_OPEN_GAME_TIME = "key_last_open_game_time";
    private static final String KEY_HAD_SHOW_EXTRA_GUIDE = "key_had_show_extra_guide";

    private static volatile BaoQuGameManager instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final BaoQuGameNetController netController;
    private volatile BaoQuGameResponse localResponse;

    private BaoQuGameManager(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        netController = new BaoQuGameNetController(this.context);
    }

    public static BaoQuGameManager getInstance() {
        if (instance == null) {
            synchronized (BaoQuGameManager.class) {
                if (instance == null) {
                    instance = new BaoQuGameManager(SceneAdSdk.getApplication());
                }
            }
        }
        return instance;
    }

    public long getLastOpenGameTime() {
        return preferences.getLong(KEY_LAST_OPEN_GAME_TIME, 0);
    }

    public void saveLastOpenGameTime() {
        preferences.edit().putLong(KEY_LAST_OPEN_GAME_TIME, System.currentTimeMillis()).apply();
    }

    public String getLastPlayGameId() {
        return preferences.getString(KEY_LAST_PLAY_GAME_ID, null);
    }

    public void saveLastPlayGameId(String gameId) {
        preferences.edit().putString(KEY_LAST_PLAY_GAME_ID, gameId).apply();
    }

    public boolean hadShowGuideExtraGuide() {
        return preferences.getBoolean(KEY_HAD_SHOW_EXTRA_GUIDE, false);
    }

    public void recordHadShowExtraGuide() {
        preferences.edit().putBoolean(KEY_HAD_SHOW_EXTRA_GUIDE, true).apply();
    }

    public BaoQuGameResponse getLocalResponse() {
        return localResponse;
    }

    void clearLocalResponse() {
        localResponse = null;
    }

    /**
     * Answers from the cached response when there is one, else asks the server.
     */
    public void requestIndexDataIfNone(ConfigCallback<BaoQuGameResponse> callback) {
        BaoQuGameResponse cached = localResponse;
        if (cached != null) {
            if (callback != null) {
                callback.onSuccess(cached);
            }
            return;
        }
        netController.request("/api/bqGame/index", Request.Method.GET, callback);
    }

    /** A full guide bar: one more red packet ready to open. */
    public void requestAddRedPacket(ConfigCallback<BaoQuGameResponse> callback) {
        netController.request("/api/bqGame/addRedPacket", Request.Method.POST, callback);
    }

    /** Opens every red packet ready; the response carries their coins in redPacketCoin. */
    public void requestOpenAllRedPacket(ConfigCallback<BaoQuGameResponse> callback) {
        netController.request("/api/bqGame/openAllRedPacket", Request.Method.POST, callback);
    }

    /** The extra reward after the video: as much again as the last opening. */
    public void requestOpenExtra(ConfigCallback<BaoQuGameResponse> callback) {
        netController.request("/api/bqGame/openExtra", Request.Method.POST, callback);
    }

    private class BaoQuGameNetController extends BaseNetController {

        BaoQuGameNetController(Context context) {
            super(context);
        }

        @Override
        protected String getServiceName() {
            return ServiceNames.MAIN_SERVICE;
        }

        void request(String path, int method, final ConfigCallback<BaoQuGameResponse> callback) {
            newRequestBuilder()
                    .Url(buildApiUrl(path))
                    .Json(new JSONObject())
                    .Success(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            BaoQuGameResponse bean = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
                            localResponse = bean;
                            if (callback != null) {
                                callback.onSuccess(bean);
                            }
                        }
                    })
                    .Fail(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (callback != null) {
                                callback.onFail(error != null ? error.getMessage() : null);
                            }
                        }
                    })
                    .Method(method)
                    .build()
                    .request();
        }
    }
}
