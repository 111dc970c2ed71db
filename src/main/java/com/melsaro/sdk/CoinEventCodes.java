/*
 * Codes carried by UserInfoEvent. User info, add and subtract each have start, success and fail
 * codes ending in 1, 2 and 3.
 */
package com.melsaro.sdk;

/**
 * 金币操作成功失败
 */
public interface CoinEventCodes {

    int EVENT_GET_USER_INFO_FROM_NET_START = 1;
    int EVENT_GET_USER_INFO_FROM_NET_SUCCESS = 2;
    int EVENT_GET_USER_INFO_FROM_NET_FAIL = 3;
    int EVENT_COIN_UPDATE = 4;

    int EVENT_ADD_COIN_START = 11;
    int EVENT_ADD_COIN_SUCCESS = 12;
    int EVENT_ADD_COIN_FAIL = 13;

    int EVENT_SUBTRACT_COIN_START = 21;
    int EVENT_SUBTRACT_COIN_SUCCESS = 22;
    int EVENT_SUBTRACT_COIN_FAIL = 23;

}
