package com.melsaro.sdk;

import android.content.Context;

/**
 * Works out an offerwall item's task status from its download state, the installed packages and
 * its completion flag. 0 not started (or failed, to retry), 1 downloading, 2 downloaded and waiting
 * for install, 3 installed (try it), 4 complete (claim the reward).
 */
public class TaskStatusHelper {

    public static final int STATUS_NOT_START = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DOWNLOADED = 2;
    public static final int STATUS_INSTALLED = 3;
    public static final int STATUS_COMPLETE = 4;

    public static int calTaskStatus(Context context, DownloadItem item) {
        if (item.isTaskComplete()) {
            return STATUS_COMPLETE;
        }
        if (AppUtils.isAppInstall(context, item.getPackageName())) {
            return STATUS_INSTALLED;
        }
        // Download state codes set by OfferwallActivity: 1 started, 3 progress, -3 finished, -1 failed.
        switch (item.getDownloadStatus()) {
            case 1:
            case 3:
                return STATUS_DOWNLOADING;
            case -3:
                return STATUS_DOWNLOADED;
            default:
                return STATUS_NOT_START;
        }
    }

    public static String getTaskTextWithStatus(int status) {
        switch (status) {
            case STATUS_DOWNLOADED:
                return "去安装";
            case STATUS_INSTALLED:
                return "去试玩";
            case STATUS_COMPLETE:
                return "领取奖励";
            case STATUS_DOWNLOADING:
                return "下载中";
            default:
                return "抢红包";
        }
    }
}
