package com.melsaro.sdk;

/**
 * One error report: code, message, time and the ad spot and request it concerns.
 */
public class ReportEntity {
    public String code;
    public String msg;
    public String timestamp;
    public String adspotId;
    public String reqid;

    public ReportEntity(String code, String msg, String timestamp, String adspotId, String reqid) {
        this.code = code;
        this.msg = msg;
        this.timestamp = timestamp;
        this.adspotId = adspotId;
        this.reqid = reqid;
    }
}
