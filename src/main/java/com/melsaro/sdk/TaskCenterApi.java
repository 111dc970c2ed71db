/*
 * Sends the task-center calls through the net queue and context that BaseApiService provides. Each
 * method follows the same order: build a funid URL with ApiRequestHelper.getUrl, start the body
 * from getPostDataWithPhead, add the call's own keys beside "phead", wrap everything under "data"
 * with getParamJsonObject, and add an ApiRequest to net. Most methods pass the caller's listeners
 * to ApiRequest as given, while finishNewUserBrowseTaskInfo supplies its own. The first six take
 * the debug flag as isTestVersion; the rest read DebugConfig.isDebug().
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class TaskCenterApi extends BaseApiService {

    public TaskCenterApi(Context context) {
        super(context);
    }

    @Override
    protected String getTaskName() {
        // This name becomes the first path segment after the host in every URL built here.
        return "quTaskCenter";
    }

    public void getTaskListFromNet(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, boolean isTestVersion) {
        // isTestVersion sets both the host and shandle in the URL and the shandle in the body, so
        // the two always agree.
        String url = ApiRequestHelper.getUrl(40001, getTaskName(), isTestVersion);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);

        // Resulting body: {"handle":0,"shandle":...,"data":{"phead":{...}}}, with no keys beyond
        // the header.
        JSONObject json = ApiRequestHelper.getParamJsonObject(postData, isTestVersion);
        ApiRequest request = new ApiRequest(url, json, responseListener, errorListener);
        net.add(request);
    }

    public void getTaskIsCompleteFromNet(String eventCode, String time, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, boolean isTestVersion) throws Exception {
        String url = ApiRequestHelper.getUrl(40201, getTaskName(), isTestVersion);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // The puts are outside any try block, so a JSONException reaches the caller through throws
        // Exception and no request is queued. eventCode and time sit beside phead inside data, not
        // inside the header.
        postData.put("eventCode", eventCode);
        postData.put("time", time);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isTestVersion), responseListener, errorListener);
        net.add(request);
    }

    public void getTaskInfoByEventCode(int eventCode, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, boolean isTestVersion) throws Exception {
        String url = ApiRequestHelper.getUrl(40301, getTaskName(), isTestVersion);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // Here eventCode is sent as a number, whereas getTaskIsCompleteFromNet sends it as a
        // String.
        postData.put("eventCode", eventCode);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isTestVersion), responseListener, errorListener);
        net.add(request);
    }

    public void finishGuideTask(int eventCode, String accountId, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, boolean isTestVersion) throws Exception {
        String url = ApiRequestHelper.getUrl(40302, getTaskName(), isTestVersion);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        postData.put("eventCode", eventCode);
        postData.put("accountId", accountId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isTestVersion), responseListener, errorListener);
        net.add(request);
    }

    public void getNewUserBrowseTaskInfo(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, boolean isTestVersion) throws Exception {
        String url = ApiRequestHelper.getUrl(40303, getTaskName(), isTestVersion);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isTestVersion), responseListener, errorListener);
        net.add(request);
    }

    public void getNewUserBrowseTask(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, boolean isTestVersion) throws Exception {
        String url = ApiRequestHelper.getUrl(40304, getTaskName(), isTestVersion);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isTestVersion), responseListener, errorListener);
        net.add(request);
    }

    public void finishNewUserBrowseTaskInfo() {
        boolean isDebug = DebugConfig.isDebug();

        String url = ApiRequestHelper.getUrl(40305, getTaskName(), isDebug);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);

        // There are no listener parameters. On any successful response this stores 1 under
        // new_user_task_today_is_finish_key in the account's private preferences without reading
        // the body; errors are only printed.
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isDebug), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AccountPreferences accountPreferences = AccountPreferences.getAccountPrivatePreference(context);
                accountPreferences.putInt("new_user_task_today_is_finish_key", 1);
                //标志着 新手任务完成
                accountPreferences.commit();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        net.add(request);
    }
    
    /**
     * 完成 推送阅读任务 的接口
     */
    public void finishPushReadTask(int traceId, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        boolean isDebug = DebugConfig.isDebug();

        String url = ApiRequestHelper.getUrl(40306, getTaskName(), isDebug);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // traceId is sent under the key "coinId".
        postData.put("coinId", traceId);

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isDebug), responseListener, errorListener);
        net.add(request);
    }


    public void finishFirstSearchTask(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        boolean isDebug = DebugConfig.isDebug();

        String url = ApiRequestHelper.getUrl(40103, getTaskName(), isDebug);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // The event code is fixed here instead of being passed in.
        postData.put("eventCode", 1008);

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isDebug), responseListener, errorListener);
        net.add(request);
    }

    /**
     * 广告体系接口
     */
    public void getAdData(int code, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        boolean isDebug = DebugConfig.isDebug();

        String url = ApiRequestHelper.getUrl(45000, getTaskName(), isDebug);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        postData.put("code", code);
        // mustRequestAd is always sent as true.
        postData.put("mustRequestAd", true);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isDebug), responseListener, errorListener);
        net.add(request);
    }

    /**
     * 是否是 广告体系 渠道
     */
    public void isAdChannel(boolean tbAppInstall, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        boolean isDebug = DebugConfig.isDebug();
        String url = ApiRequestHelper.getUrl(45001, getTaskName(), isDebug);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // The flag is sent under the key "installTbApp".
        postData.put("installTbApp", tbAppInstall);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isDebug), responseListener, errorListener);
        net.add(request);
    }

}
