package com.obraren.main;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melsaro.sdk.AppInfoCallback;
import com.melsaro.sdk.MainProvider;
import com.melsaro.sdk.NoNetworkDialogListener;
import com.melsaro.sdk.WeixinUserInfo;
import com.obraren.main.debug.DebugItem;
import com.obraren.main.dialog.NoNetworkDialog;

import org.json.JSONObject;

/**
 * The host app's main service ("/mall/provider/MainService") that the SDK reaches through
 * ProviderManager. The host keeps no app-info, upload or withdraw-account backend of its own here,
 * so those calls report that they are not served.
 */
public class MainService implements MainProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void appInfo() {
    }

    @Override
    public void appInfo(AppInfoCallback callback) {
    }

    @Override
    public void appStart() {
    }

    @Override
    public View debugModeView(Context context) {
        return new DebugItem(context);
    }

    @Override
    public void getQiNiuConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        errorListener.onErrorResponse(new VolleyError("not served by this host"));
    }

    @Override
    public void uploadClipboardText(String configStr, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        errorListener.onErrorResponse(new VolleyError("not served by this host"));
    }

    @Override
    public void showNoNetworkDialog(Context context, NoNetworkDialogListener clickListener) {
        NoNetworkDialog.showNoNetworkDialog(context, clickListener);
    }

    @Override
    public void withdrawUpdateAccount(WeixinUserInfo userInfo) {
    }

    @Override
    public void withdrawBindWechat(WeixinUserInfo userInfo, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        errorListener.onErrorResponse(new VolleyError("not served by this host"));
    }
}
