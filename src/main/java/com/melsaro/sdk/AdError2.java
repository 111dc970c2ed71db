package com.melsaro.sdk;

import androidx.annotation.Keep;

/**
 * An error of the ad aggregator: a code and its message. parseErr gives the message of a known
 * code.
 */
@Keep
public class AdError2 {
    public int code;
    public String msg;

    public AdError2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static AdError2 parseErr(int code) {
        String msg;
        switch (code) {
            case 103:
                msg = "SDK初始化失败";
                break;
            case 204:
                msg = "未获取到广告信息";
                break;
            case 210:
                msg = "广告数据解析失败";
                break;
            case 211:
                msg = "广告素材类型与广告类型不符";
                break;
            case 301:
                msg = "视频前贴片渲染超时";
                break;
            case 401:
                msg = "非法的点击：点击不在NativeAdContainer布局内";
                break;
            case 402:
                msg = "非法的布局：未使用包裹布局或包裹布局不可见";
                break;
            default:
                msg = "未知错误";
                break;
        }
        return new AdError2(code, msg);
    }

    /**
     * A known code with a detail added to its message, e.g. the server's code.
     */
    public static AdError2 parseErr(int code, String detail) {
        AdError2 error = parseErr(code);
        if (detail != null && !detail.isEmpty()) {
            error.msg = error.msg + "：" + detail;
        }
        return error;
    }

    @Override
    public String toString() {
        return code + ":" + msg;
    }
}
