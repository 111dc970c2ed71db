package com.melsaro.sdk;

/**
 * Property names of the tracked events.
 */
public interface PropertyKeys {

    /** 签到入口来源 */
    String SIGN_IN_ENTRANCE_SOURCE = "sign_in_entrance_source";
}
