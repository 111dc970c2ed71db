package com.melsaro.sdk;

import com.obraren.sceneadsdk.signInDialog.data.SignInJddAwardBean;

/**
 * Result of the jdd three-times video award: START, SUCCESS with the award, or FAIL.
 */
public class JddAwardEvent extends BaseEvent<SignInJddAwardBean> {
    public static final int START = 1;
    public static final int SUCCESS = 2;
    public static final int FAIL = 3;

    public JddAwardEvent(int what) {
        super(what);
    }

    public JddAwardEvent(int what, SignInJddAwardBean data) {
        super(what, data);
    }
}
