/*
 * Plain holder for one ad's data: raw bytes, ids, texts, image, video and zip URLs, jump and
 * download links, package name, and exposure and notify settings. Every field is public and set
 * directly, with no checks. String fields without an initializer start as null, and unset numbers
 * and flags start as 0 or false. toString prints each field except rawData and priority.
 */
package com.melsaro.sdk;

public class UnifiedAdData {

    /**
     * Left out of toString.
     */
    public byte[] rawData;//原始数据

    /**
     * Starts as an empty string, not null, as do notifyContent, customUrl and channelId.
     */
    public String activityId = "";

    public int requestId = 0;//请求ID

    public int positionId = 0;

    public int expiredTime = 0;//过期时间

    public boolean isNeedGuide = false;//是否需要引导页

    public boolean isShareable = false;//是否可以分享

    /**
     * No initializer, so it is 0 until set.
     */
    public int templateType;

    /**
     * text1 to text4 and the URL fields start as null, and toString prints them as "null".
     */
    public String text1;//文字1
    public String text2;//文字2

    public String text3;
    public String text4;
    public int notifyInterval = 0;//通知间隔
    public String notifyContent = "";//通知内容

    public String imageUrl1;
    public String imageUrl2;
    public String imageUrl3;
    public String videoUrl;//视频的url
    public String zipUrl;

    public int contentType;//内容类型

    public String jumpUrl;//跳转链接地址

    public String packageName;//app下载的包名

    public String uniqueKey;

    /**
     * Not printed by toString.
     */
    public int priority;//优先级

    public int percentSpent = 0;
    public int effectiveTime = 0;
    public int continuousExposureTime = 0;//可连续曝光次数
    public int exposureInterval = 0;//间隔曝光时间

    public int scenes;
    public long predisplayTime;
    public String appDownloadUrl;
    public boolean isAutoAppDownload;
    public boolean isDeepLink;
    public boolean rotation;

    public int destType = 0;
    public String customUrl = "";
    public String channelId = "";

    @Override
    public String toString() {
        // Some labels differ from field names: isneedGuide, effectivetime, predisplaytime,
        // desttype and customedUrl (for customUrl). Search logs by these labels.
        return "UnifiedAdData [activityId=" + activityId + ", requestId=" + requestId + ", positionId=" + positionId
                + ", expiredTime=" + expiredTime + ", isneedGuide=" + isNeedGuide + ", isShareable=" + isShareable
                + ", templateType=" + templateType + ", text1=" + text1 + ", text2=" + text2
                + ", text3=" + text3 + ", text4=" + text4 + ", imageUrl1=" + imageUrl1
                + ", imageUrl2=" + imageUrl2 + ", imageUrl3=" + imageUrl3 + ", videoUrl=" + videoUrl
                + ", zipUrl=" + zipUrl + ", notifyInterval=" + notifyInterval + ", notifyContent=" + notifyContent
                + ", contentType=" + contentType + ", jumpUrl=" + jumpUrl + ", packageName=" + packageName
                + ", uniqueKey=" + uniqueKey + ", percentSpent=" + percentSpent
                + ", effectivetime=" + effectiveTime + ", continuousExposureTime=" + continuousExposureTime
                + ", exposureInterval=" + exposureInterval + ", scenes=" + scenes
                + ", predisplaytime=" + predisplayTime + ", appDownloadUrl=" + appDownloadUrl
                + ", isAutoAppDownload=" + isAutoAppDownload + ", isDeepLink=" + isDeepLink
                + ", rotation=" + rotation + ", desttype=" + destType + ", customedUrl=" + customUrl
                + ", channelId=" + channelId + "]";
    }
}
