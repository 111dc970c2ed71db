/*
 * Handles commonad_download requests by binding param to download info. It then opens the
 * installed app, asks for confirmation before a download, or starts the download directly, sending
 * a statistics event except when confirming or already downloading. Other types and parse failures
 * return false.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.melsaro.sdk.LaunchConstants.LaunchType;
import com.obraren.sceneadsdk.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.zhike_ad.view.ConfirmDownloadActivity;

import org.json.JSONObject;

public class DownloadLaunchHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String type = jsonObject.optString("type");
            // Case-sensitive match; a missing type reads as an empty string and falls through to
            // the next handler.
            if (TextUtils.isEmpty(type) || !type.equals(LaunchType.COMMONAD_DOWNLOAD)) {
                return false;
            }

            // param is re-read as text and bound by fastjson; a null result only records the
            // empty-params statistics event.
            CommonAdDownloadInfo info = JSON.parseObject(jsonObject.optString("param"), CommonAdDownloadInfo.class);

            if (info != null) {
                boolean isAppInstall = AppUtils.isAppInstall(context, info.getPackageName());
                if (isAppInstall) {
                    //安装了该应用，打开应用
                    AppUtils.launchApp(context, info.getPackageName());

                    ZhikeDownloadManager.getInstance(context).downloadStatistics("打开应用");
                } else {
                    //没有安装该应用
                    if (!DownloadHelper.isDownloadFinish(info.getDownloadUrl()) && info.isNeedNotify()) {
                        //未下载完成且需要提示，弹窗确认下载
                        if (DownloadHelper.isDownloading(info.getDownloadUrl())) {
                            //正在下载中，不处理
                        } else {
                            // Reached when the app is missing, the download is unfinished,
                            // notification is wanted and nothing is downloading this URL; the info
                            // object goes to the confirmation screen under key_data.
                            Intent intent = new Intent();
                            intent.setClass(context, ConfirmDownloadActivity.class);
                            intent.putExtra("key_data", info);
                            // Lets the start work from a context that is not an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppUtils.startActivitySafely(context, intent);
                        }
                    } else {
                        //已下载完成或不需要提示，直接下载应用
                        ZhikeDownloadManager.getInstance(context).download(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), info.isNeedNotify());

                        ZhikeDownloadManager.getInstance(context).downloadStatistics("开始下载");
                    }
                }
            } else {
                ZhikeDownloadManager.getInstance(context).downloadStatistics("params数据为空");
            }

            // True on every path after parsing, including the in-progress no-op and null info, so
            // no later handler sees this type.
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
