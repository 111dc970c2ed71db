package com.melsaro.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.obraren.hytechad.bean.BaseResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 广告请求类，提供广告请求与数据上报
 */
public class HttpClient {
    private static int timeoutSeconds = 10;

    private static Handler handler;

    private static String baseUrl = "http://api.adhost.example/api/v1";


    private static OkHttpClient client;

    private static void initClient() {
        handler = new Handler(Looper.getMainLooper());
        client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request request = chain.request()
                                .newBuilder()
                                .build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new LogInterceptor.Builder()
                        .tag("HytechAd_HttpLog")
                        .loggable(AdLoader.isDebug())
                        .setLevel(Level.BASIC)
                        .log(Log.INFO)
                        .build())
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
    }

    static {
        initClient();
    }

    public static void doReportGet(String url, final AdCallback callback) {
        Request request = new Request.Builder()
                .url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (callback == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(new BaseResult(response));
                    }
                });
            }
        });
    }


    public static void doAdPost(BaseResult baseResult, final AdCallback callback) {
        Request request = buildRequest(baseResult).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback == null) {
                    return;
                }
                ResponseBody body = response.body();
                String result = body == null ? "" : body.string();
                if (TextUtils.isEmpty(result)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("ResponseBody is Null");
                        }
                    });
                } else {
                    try {
                        final com.obraren.hytechad.bean.Response adResponse = new Gson().fromJson(result, com.obraren.hytechad.bean.Response.class);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(new BaseResult<>(adResponse));
                            }
                        });
                    } catch (Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError("Parse Result Error:" + e.getMessage());
                            }
                        });
                    }
                }
            }
        });
    }

    private static Request.Builder buildRequest(BaseResult baseResult) {
        Request.Builder requestBuilder = new Request.Builder();
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(baseResult.getData()));
        requestBuilder.post(body);
        requestBuilder.url(getBaseUrl());
        return requestBuilder;
    }

    /**
     * In debug mode a test host saved through TestHostConfig takes the place of the ad server's
     * host, keeping its path ("api/v1").
     */
    static String getBaseUrl() {
        if (DebugConfig.isDebug()) {
            String host = TestHostConfig.getInstance().getTestNetAddress();
            if (!TextUtils.isEmpty(host)) {
                return host + "api/v1";
            }
        }
        return baseUrl;
    }
}
