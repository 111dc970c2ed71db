/*
 * Main app service interface resolved by ProviderManager: app info and app start calls, a debug
 * view, the QiNiu config request, clipboard upload, a no-network dialog and WeChat withdraw
 * account updates. Network methods deliver results through Volley success and error listeners and
 * are declared to throw Exception, so callers must catch it.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

public interface MainProvider extends IProvider {

    void appInfo();

    void appInfo(AppInfoCallback callback);

    void appStart();

    View debugModeView(Context context);

    void getQiNiuConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception;

    /**
     * 上传剪切板数据
     */
    void uploadClipboardText(String configStr, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception;

    void showNoNetworkDialog(Context context, NoNetworkDialogListener clickListener);


    /**
     * 更新微信 和 提现账户
     */
    void withdrawUpdateAccount(WeixinUserInfo userInfo);

    /**
     * 微信绑定手机号
     */
    void withdrawBindWechat(WeixinUserInfo userInfo,
                            Response.Listener<JSONObject> successListener,
                            Response.ErrorListener errorListener) throws Exception;

}
