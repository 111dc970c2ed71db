package com.melsaro.sdk;

/**
 * App entry in the offerwall. OfferwallManager2 compares getDownloadTaskId with the id from
 * download callbacks to report installs, and getSourceType selects the provider that downloads it.
 */
public interface DownloadItem<T> {

    /**
     * 原始对象
     */
    T getOriginObject();
    /**
     * 获取下载链接
     *
     * @return 下载链接
     */
    String getDownloadUrl();

    /**
     * 获取下载任务id
     */
    String getDownloadTaskId();

    /**
     * 获取奖励回调id
     */
    String getRewardCallBackId();

    /**
     * 获取app名字
     *
     * @return app名字
     */
    String getAppName();

    /**
     * 获取app的包名
     *
     * @return app包名
     */
    String getPackageName();

    /**
     * 获取app ico
     *
     * @return app ico
     */
    String getAppIconUrl();

    /**
     * 获取平台奖励的文本
     */
    String getRewardText();

    /**
     * 获取奖励数值
     *
     * @return 奖励数值
     */
    int getReward();

    /**
     * 获取下载渠道
     *
     * @return 下载渠道
     */
    String getSourceType();

    /**
     * 获取任务下载状态
     */
    int getDownloadStatus();

    /**
     * 获取任务下载进度
     */
    int getDownloadPercent();

    void setDownloadStatus(int status);

    void setDownloadPercent(int percent);

    /**
     * 任务是否完成
     */
    boolean isTaskComplete();

    void setTaskStatus(boolean complete);
}
