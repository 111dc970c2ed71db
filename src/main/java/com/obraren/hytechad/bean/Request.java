package com.obraren.hytechad.bean;

/**
 * The ad request body, posted as JSON (field names are the wire names).
 */
public class Request {

    private String adslot_id;
    private int adslot_width;
    private int adslot_height;
    private String app_package;
    private String device_id;
    private String os_version;
    private String model;

    public Request(String adslotId, int adslotWidth, int adslotHeight, String appPackage,
                   String deviceId, String osVersion, String model) {
        this.adslot_id = adslotId;
        this.adslot_width = adslotWidth;
        this.adslot_height = adslotHeight;
        this.app_package = appPackage;
        this.device_id = deviceId;
        this.os_version = osVersion;
        this.model = model;
    }
}
