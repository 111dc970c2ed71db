package com.obraren.main;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.melsaro.sdk.ApiEndpoints.FunctionPaths;
import com.melsaro.sdk.AppInfoCallback;
import com.melsaro.sdk.MainProvider;
import com.melsaro.sdk.NoNetworkDialogListener;
import com.melsaro.sdk.WeixinUserInfo;
import com.obraren.main.debug.DebugItem;
import com.obraren.main.dialog.NoNetworkDialog;

import org.json.JSONObject;

import java.util.Collections;

/**
 * The host app's main service ("/mall/provider/MainService") that the SDK reaches through
 * ProviderManager: its backend calls go to the host's endpoints (ApiEndpoints.FunctionPaths).
 */
public class MainService implements MainProvider {

    private MainNetController netController;

    @Override
    public void init(Context context) {
        netController = new MainNetController(context);
    }

    @Override
    public void appInfo() {
        appInfo(null);
    }

    @Override
    public void appInfo(AppInfoCallback callback) {
        netController.post(FunctionPaths.FUNCTION_APP_INFO, Collections.emptyMap(), response -> {
            if (callback != null) {
                callback.onFinish(response.optJSONObject("data"));
            }
        }, error -> {
            if (callback != null) {
                callback.onFinish(null);
            }
        });
    }

    @Override
    public void appStart() {
        netController.post(FunctionPaths.FUNCTION_APP_START, Collections.emptyMap(), null, null);
    }

    @Override
    public View debugModeView(Context context) {
        return new DebugItem(context);
    }

    @Override
    public void getQiNiuConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        netController.post(FunctionPaths.FUNCTION_QINIU_CONFIG, Collections.emptyMap(), successListener, errorListener);
    }

    @Override
    public void uploadClipboardText(String configStr, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        netController.post(FunctionPaths.FUNCTION_UPLOAD_CLIPBOARD_TEXT, Collections.singletonMap("content", configStr), successListener, errorListener);
    }

    @Override
    public void showNoNetworkDialog(Context context, NoNetworkDialogListener clickListener) {
        NoNetworkDialog.showNoNetworkDialog(context, clickListener);
    }

    @Override
    public void withdrawUpdateAccount(WeixinUserInfo userInfo) {
        netController.post(FunctionPaths.FUNCTION_WITHDRAW_UPDATE_ACCOUNT, userInfo, null, null);
    }

    @Override
    public void withdrawBindWechat(WeixinUserInfo userInfo, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        netController.post(FunctionPaths.FUNCTION_WITHDRAW_BINDWECHAT, userInfo, successListener, errorListener);
    }
}
