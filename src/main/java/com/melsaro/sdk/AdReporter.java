/*
 * Sends ad tracking events and opens ad deep links. Every report method takes the tracking URLs
 * for one event, logs each URL and passes it to HttpClient.doReportGet with an AdCallback whose
 * outcome is only logged. Nothing is returned to the caller and no retry is made. reportAdClick
 * first fills touch coordinates and view size into each URL. openDeepLink turns a URI into an
 * Intent and starts it only when some activity can handle it. The methods are static and keep no
 * state, so they may be called in any order.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obraren.hytechad.bean.BaseResult;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;

/*
 * 广告上报相关
 **/
public class AdReporter {


    /**
     * <pre>
     *      打开deepLink链接
     * </pre>
     *
     * @param context         context
     * @param deepLinkUrl     deeplink链接
     * @param fallbackDeepUrl 指定打开的应用包名，可为空
     * @return 是否打不打开deeplink
     */
    public static boolean openDeepLink(Context context, String deepLinkUrl, String fallbackDeepUrl) {
        // An empty or null link returns false at once, without touching the context.
        if (TextUtils.isEmpty(deepLinkUrl)) {
            LogUtils2.log("deeplink链接为空");
            return false;
        } else {
            LogUtils2.log("尝试打开deeplink");
            try {
                // URI_INTENT_SCHEME accepts both the intent: form, which carries extras and flags,
                // and a plain custom-scheme link. Malformed input throws URISyntaxException, which
                // is caught below.
                Intent intent = Intent.parseUri(deepLinkUrl, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Any component or selector given inside the URI is dropped. The target is then
                // chosen only from action, data, categories and the package set below.
                intent.setComponent(null);
                intent.setSelector(null);
                // setFlags replaces every flag parsed from the URI. NEW_TASK lets startActivity
                // work when the context is not an Activity, where it would otherwise throw.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!TextUtils.isEmpty(fallbackDeepUrl)) {
                    // The value is used as a package name, which limits resolution to that one
                    // app.
                    intent.setPackage(fallbackDeepUrl);
                }
                // resolveActivity returns null when no installed activity accepts the intent. In
                // that case the method falls through to false instead of letting startActivity
                // throw.
                if (context.getPackageManager().resolveActivity(intent,
                        PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                // Parsing or launch failures are printed and reported as false, so the caller only
                // ever sees a boolean.
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Sends one GET per exposure URL; a null or empty list only logs. Each URL's outcome is logged
     * through its own callback, separate from the others.
     */
    public static void reportAdShow(ArrayList<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            for (String url : urls) {
                LogUtils2.log("上报曝光:" + url);
                HttpClient.doReportGet(url, new AdCallback() {
                    @Override
                    public void onError(String msg) {
                        LogUtils2.log("曝光上报失败:" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        // The success payload is cast to the OkHttp Response. body().string()
                        // reads the whole body and consumes it. An IOException there is still
                        // logged as a sent report.
                        Response response = (Response) result.getData();
                        try {
                            LogUtils2.log("曝光上报成功:" + response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils2.log("曝光上报成功(无返回体):" + e.getMessage());
                        }
                    }
                });
            }
        } else {
            LogUtils2.log("上报曝光链接为空，无需上报");
        }
    }

    /**
     * Same flow as reportAdShow, applied to video playback-progress tracking URLs.
     */
    public static void reportAdVideoShow(ArrayList<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            for (String url : urls) {
                LogUtils2.log("上报视频播放进度:" + url);
                HttpClient.doReportGet(url, new AdCallback() {
                    @Override
                    public void onError(String msg) {
                        LogUtils2.log("视频播放进度上报失败:" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        Response response = (Response) result.getData();
                        try {
                            LogUtils2.log("视频播放进度上报成功:" + response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils2.log("视频播放进度上报成功(无返回体):" + e.getMessage());
                        }
                    }
                });
            }
        } else {
            LogUtils2.log("上报视频播放进度链接为空，无需上报");
        }
    }


    /**
     * Takes a single URL rather than a list. Null or empty returns after a log line and sends
     * nothing.
     */
    public static void reportAdDeepLink(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtils2.log("上报deeplink跳转链接为空，无需上报");
            return;
        }
        LogUtils2.log("上报deeplink跳转:" + url);
        HttpClient.doReportGet(url, new AdCallback() {
            @Override
            public void onError(String msg) {
                LogUtils2.log("deeplink跳转上报失败:" + msg);
            }

            @Override
            public void onSuccess(BaseResult result) {
                Response response = (Response) result.getData();
                try {
                    LogUtils2.log("deeplink跳转上报成功:" + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils2.log("deeplink跳转上报成功(无返回体):" + e.getMessage());
                }
            }
        });
    }

    /**
     * Before sending, each URL has its placeholders for press point, view size and release point
     * replaced with the given integers. The filled URL is then sent by GET.
     */
    public static void reportAdClick(ArrayList<String> urls, int down_x, int down_y, int width, int height, int up_x, int up_y) {
        if (urls != null && !urls.isEmpty()) {
            for (String url : urls) {
                // A fresh builder per URL keeps the substitutions for one URL out of the next.
                StringBuilder stringBuilder = new StringBuilder(url);
                // 每次替换后长度会变化，所以在替换前再查找占位符位置
                int downX = stringBuilder.indexOf("__DOWN_X__");
                // At most the first occurrence of each placeholder is substituted, and a URL
                // without it keeps its text. Example: "?dx=__DOWN_X__&dy=__DOWN_Y__" with down_x
                // 120 and down_y 45 becomes "?dx=120&dy=45".
                if (downX > 0) {
                    stringBuilder.replace(downX, downX + "__DOWN_X__".length(), String.valueOf(down_x));
                }
                int downY = stringBuilder.indexOf("__DOWN_Y__");
                if (downY > 0) {
                    stringBuilder.replace(downY, downY + "__DOWN_Y__".length(), String.valueOf(down_y));
                }
                int _width = stringBuilder.indexOf("__WIDTH__");
                if (_width > 0) {
                    stringBuilder.replace(_width, _width + "__WIDTH__".length(), String.valueOf(width));
                }
                int _height = stringBuilder.indexOf("__HEIGHT__");
                if (_height > 0) {
                    stringBuilder.replace(_height, _height + "__HEIGHT__".length(), String.valueOf(height));
                }

                int upX = stringBuilder.indexOf("__UP_X__");
                if (upX > 0) {
                    stringBuilder.replace(upX, upX + "__UP_X__".length(), String.valueOf(up_x));
                }
                int upY = stringBuilder.indexOf("__UP_Y__");
                if (upY > 0) {
                    stringBuilder.replace(upY, upY + "__UP_Y__".length(), String.valueOf(up_y));
                }
                // The raw inputs are logged apart from the filled URL, so the two can be checked
                // against each other in the log.
                LogUtils2.log("上报点击参数: down:" + down_x + "," + down_y + "  view:" + width + "," + height + "  up:" + up_x + "," + up_y);

                LogUtils2.log("上报点击:" + stringBuilder);
                // toString() is taken here because the request needs the substituted URL, not the
                // original list entry.
                HttpClient.doReportGet(stringBuilder.toString(), new AdCallback() {
                    @Override
                    public void onError(String msg) {
                        LogUtils2.log("点击上报失败:" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        Response response = (Response) result.getData();
                        try {
                            LogUtils2.log("点击上报成功:" + response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils2.log("点击上报成功(无返回体):" + e.getMessage());
                        }
                    }
                });
            }
        } else {
            LogUtils2.log("上报点击链接为空，无需上报");
        }
    }

    /**
     * Start-of-download tracking; uses the same per-URL GET and logging pattern as reportAdShow.
     */
    public static void reportAdBeginDownload(ArrayList<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            for (String url : urls) {
                LogUtils2.log("上报开始下载:" + url);
                HttpClient.doReportGet(url, new AdCallback() {
                    @Override
                    public void onError(String msg) {
                        LogUtils2.log("开始下载上报失败:" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        Response response = (Response) result.getData();
                        try {
                            LogUtils2.log("开始下载上报成功:" + response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils2.log("开始下载上报成功(无返回体):" + e.getMessage());
                        }
                    }
                });
            }
        } else {
            LogUtils2.log("上报开始下载链接为空，无需上报");
        }
    }


    /**
     * End-of-download tracking with the same flow. The list is read as given, so duplicate URLs
     * are each sent.
     */
    public static void reportAdEndDownload(ArrayList<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            for (String url : urls) {
                LogUtils2.log("上报结束下载:" + url);
                HttpClient.doReportGet(url, new AdCallback() {
                    @Override
                    public void onError(String msg) {
                        LogUtils2.log("结束下载上报失败:" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        Response response = (Response) result.getData();
                        try {
                            LogUtils2.log("结束下载上报成功:" + response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils2.log("结束下载上报成功(无返回体):" + e.getMessage());
                        }
                    }
                });
            }
        } else {
            LogUtils2.log("上报结束下载链接为空，无需上报");
        }
    }

    /**
     * Start-of-install tracking, following the same pattern as the other list reporters.
     */
    public static void reportAdBeginInstall(ArrayList<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            for (String url : urls) {
                LogUtils2.log("上报开始安装:" + url);
                HttpClient.doReportGet(url, new AdCallback() {
                    @Override
                    public void onError(String msg) {
                        LogUtils2.log("开始安装上报失败:" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        Response response = (Response) result.getData();
                        try {
                            LogUtils2.log("开始安装上报成功:" + response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils2.log("开始安装上报成功(无返回体):" + e.getMessage());
                        }
                    }
                });
            }
        } else {
            LogUtils2.log("上报开始安装链接为空，无需上报");
        }
    }

    /**
     * End-of-install tracking. A null list and an empty list behave alike: both log that there is
     * nothing to report.
     */
    public static void reportAdEndInstall(ArrayList<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            for (String url : urls) {
                LogUtils2.log("上报结束安装:" + url);
                HttpClient.doReportGet(url, new AdCallback() {
                    @Override
                    public void onError(String msg) {
                        LogUtils2.log("结束安装上报失败:" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        Response response = (Response) result.getData();
                        try {
                            LogUtils2.log("结束安装上报成功:" + response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils2.log("结束安装上报成功(无返回体):" + e.getMessage());
                        }
                    }
                });
            }
        } else {
            LogUtils2.log("上报结束安装链接为空，无需上报");
        }
    }
}
