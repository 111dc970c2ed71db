package com.obraren.sceneadsdk.signInDialog.data;

import com.obraren.sceneadsdk.WinningDialog.data.GeneralWinningDialogBean;

/**
 * Config of the sign-in dialog: the winning dialog's fields plus the streak (signDay of 7, the gift
 * on day 7 worth rmb yuan or shown from redPackUrl) or, for the jdd activity, the sign count of
 * three (sign3WithCount "1" to "3"; other values mean the 7-day layout).
 */
public class SignInDialogBean extends GeneralWinningDialogBean {
    private int signDay;
    private String rmb;
    private String redPackUrl;
    private String sign3WithCount;

    /**
     * The double button is offered when the config turns it on.
     */
    public boolean showDouble() {
        return getIsShowDoubleBtn() == 1;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
    }

    public String getSign3WithCount() {
        return sign3WithCount;
    }

    public void setSign3WithCount(String sign3WithCount) {
        this.sign3WithCount = sign3WithCount;
    }
}
