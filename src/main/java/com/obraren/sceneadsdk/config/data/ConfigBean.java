package com.obraren.sceneadsdk.config.data;

import java.io.Serializable;

/**
 * The SDK's switches from the config service (/api/sdkConfig/).
 */
public class ConfigBean implements Serializable {
    /** Seconds the lock screen stays away after the user leaves it. */
    private int lockScreenProtect;
    /** Ads shown to the user today. */
    private int adShowCount;
    /** Ads clicked by the user today. */
    private int adClickCount;
    /** Wheel draws between two interstitial ads. */
    private int turnTablePopInterval;
    /** Style of the floating draw button. */
    private String floatingDraw;
    /** Text of the floating draw button. */
    private String floatingDrawMsg;
    /** Whether ad close buttons are shown. */
    private boolean showButton;
    /** Whether the SDK collects and uploads its error log. */
    private boolean errorCollection;
    /** Whether the idiom result dialog animates. */
    private boolean idiomAnimation;
    /** Whether the idiom result dialog uses its new style. */
    private boolean idiomPopNewStyle;

    /** Quiz: every how many answers the cadence interstitial shows (0 = never). */
    private int idiomShowAdInterval;

    /** Quiz: every how many right answers in a row the result's interstitial is due. */
    private int idiomAdShowIntervalWhenAnswerRightTimes;

    public int getLockScreenProtect() {
        return lockScreenProtect;
    }

    public void setLockScreenProtect(int lockScreenProtect) {
        this.lockScreenProtect = lockScreenProtect;
    }

    public int getAdShowCount() {
        return adShowCount;
    }

    public void setAdShowCount(int adShowCount) {
        this.adShowCount = adShowCount;
    }

    public int getAdClickCount() {
        return adClickCount;
    }

    public void setAdClickCount(int adClickCount) {
        this.adClickCount = adClickCount;
    }

    public int getTurnTablePopInterval() {
        return turnTablePopInterval;
    }

    public void setTurnTablePopInterval(int turnTablePopInterval) {
        this.turnTablePopInterval = turnTablePopInterval;
    }

    public String getFloatingDraw() {
        return floatingDraw;
    }

    public void setFloatingDraw(String floatingDraw) {
        this.floatingDraw = floatingDraw;
    }

    public String getFloatingDrawMsg() {
        return floatingDrawMsg;
    }

    public void setFloatingDrawMsg(String floatingDrawMsg) {
        this.floatingDrawMsg = floatingDrawMsg;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public boolean isErrorCollection() {
        return errorCollection;
    }

    public void setErrorCollection(boolean errorCollection) {
        this.errorCollection = errorCollection;
    }

    public boolean isIdiomAnimation() {
        return idiomAnimation;
    }

    public void setIdiomAnimation(boolean idiomAnimation) {
        this.idiomAnimation = idiomAnimation;
    }

    public boolean isIdiomPopNewStyle() {
        return idiomPopNewStyle;
    }

    public void setIdiomPopNewStyle(boolean idiomPopNewStyle) {
        this.idiomPopNewStyle = idiomPopNewStyle;
    }

    public int getIdiomShowAdInterval() {
        return idiomShowAdInterval;
    }

    public void setIdiomShowAdInterval(int idiomShowAdInterval) {
        this.idiomShowAdInterval = idiomShowAdInterval;
    }

    public int getIdiomAdShowIntervalWhenAnswerRightTimes() {
        return idiomAdShowIntervalWhenAnswerRightTimes;
    }

    public void setIdiomAdShowIntervalWhenAnswerRightTimes(int idiomAdShowIntervalWhenAnswerRightTimes) {
        this.idiomAdShowIntervalWhenAnswerRightTimes = idiomAdShowIntervalWhenAnswerRightTimes;
    }
}
