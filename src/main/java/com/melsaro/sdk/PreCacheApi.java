package com.melsaro.sdk;

import android.content.Context;

import com.melsaro.sdk.core.model.PreCacheModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad aggregator's side requests: the list of materials to pre-cache, error reports and the
 * ads' tracking URLs. Blocking calls, made off the main thread.
 */
public class PreCacheApi {

    private static final String SERVICE = "mercury_service";

    private static String url(String path) {
        return ApiConfig.getUrl(ApiConfig.getBaseHost(), SERVICE, path);
    }

    /**
     * Asks for the materials to pre-cache for this media; null when the request fails.
     */
    public static ArrayList<PreCacheModel> requestPreCacheList(Context context) {
        try {
            JSONObject body = ApiRequestUtils.buildRequestParams(context);
            String response = post(url("/api/preCache/list"), body);
            return response == null ? null : PreCacheModel.buildPreCacheModels(response);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public static void reportError(AdError2 error) throws JSONException {
        try {
            post(url("/api/report/error"), ApiRequestUtils.buildErrorReport(error));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Calls every tracking URL once, in the background.
     */
    public static void reportTrackers(final List<String> trackers, Context context) {
        if (trackers == null || trackers.isEmpty()) {
            return;
        }
        final List<String> urls = new ArrayList<>(trackers);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                for (String tracker : urls) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(tracker).openConnection();
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        connection.getResponseCode();
                        connection.disconnect();
                    } catch (Throwable t) {
                        AdLog.error("上报埋点失败：" + tracker);
                    }
                }
            }
        });
    }

    private static String post(String url, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            AdLog.error("请求失败：" + url + " " + ApiRequestUtils.readResponseReason(connection));
            connection.disconnect();
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
