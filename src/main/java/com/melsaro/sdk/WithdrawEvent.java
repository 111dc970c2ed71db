/*
 * Event posted by WithdrawController: START before the request, SUCCESS carrying the parsed
 * WithdrawBean, and FAIL after a network error.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.withdraw.data.WithdrawBean;

public class WithdrawEvent extends BaseEvent<WithdrawBean> {
    public static final int WITHDRAW_START = 0x01;
    public static final int WITHDRAW_SUCCESS = 0x02;
    public static final int WITHDRAW_FAIL = 0x03;

    public WithdrawEvent() {
        super();
    }

    public WithdrawEvent(int what) {
        super(what);
    }

    public WithdrawEvent(int what, WithdrawBean data) {
        super(what, data);
    }
}
