/*
 * Sends the offerwall's HTTP calls to the core service: uploading the installed-package list,
 * fetching page data, reporting an install or a finished task, and paging the self-app list. Each
 * method builds a JSON body, resolves its path with buildApiUrl and fires a request through the
 * base class's builder. Results go to the caller's Volley listeners, except for the install-list
 * upload, which sets none.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferwallApiRequest extends BaseNetController{

    public OfferwallApiRequest(Context context) {
        super(context);
    }

    private static final String uploadInstalledPath = "/api/integralWall/uploadInstalled";
    /**
     * 上报已安装应用列表
     */
    public void uploadHaveInstallList(List<String> packageNames) {
        String url = buildApiUrl(uploadInstalledPath);
        try {
            JSONArray packageNamesArray = new JSONArray();
            JSONObject paramsJson = new JSONObject();
            // A null list sends an empty array instead of failing.
            if (packageNames != null) {
                for (String id : packageNames) {
                    packageNamesArray.put(id);
                }
            }
            paramsJson.put("packageNameS", packageNamesArray);

            // No success or failure listener is set, so the outcome of this upload is not observed
            // here.
            newRequestBuilder()
                    .Url(url)
                    .Json(paramsJson)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取运营墙页面需要的数据
     */
    public void getOfferwallPageData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildApiUrl("/api/integralWall/index");

        JSONObject paramsJson = new JSONObject();

        newRequestBuilder()
                .Url(url)
                .Json(paramsJson)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build().request();
    }

    /**
     * 上报安装完成
     */
    public void uploadFinishInstall(String packageName, boolean getReward, int rewardType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            // One endpoint serves both a plain install report and a completed task. getReward and
            // rewardType tell them apart. If a put fails, the request is not sent.
            String url = buildApiUrl("/api/integralWall/finishNew");
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("packageName", packageName);
            paramsJson.put("getReward", getReward);
            paramsJson.put("rewardType", rewardType);

            newRequestBuilder()
                    .Url(url)
                    .Json(paramsJson)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取自有应用列表 (self platform apps), one page at a time.
     */
    public void getSelfAppList(int pageNum, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            String url = buildApiUrl("/api/integralWall/appList");
            JSONObject paramsJson = new JSONObject();
            // pageNum and pageSize are sent exactly as given, with no range check.
            paramsJson.put("pageNum", pageNum);
            paramsJson.put("pageSize", pageSize);

            newRequestBuilder()
                    .Url(url)
                    .Json(paramsJson)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the base class when resolving the paths passed to buildApiUrl.
     */
    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }
}
