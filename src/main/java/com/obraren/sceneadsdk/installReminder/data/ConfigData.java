/*
 * Serializable holder for install-reminder and ad-launch settings: two prompt switches, each with
 * a time value, the guide dialog's switch, reward and protect values, and the home-page floating
 * marker's switch, time and text. Every field has a plain setter and getter with no checks, so
 * unset values stay false, 0 or null.
 */
package com.obraren.sceneadsdk.installReminder.data;

import java.io.Serializable;

/**
 * 存储广告唤起配置 数据
 *
 */
public class ConfigData implements Serializable{
    /**
     * 提示框
     */
    private boolean prompt;
    /**
     * Time value paired with the prompt switch; the class stores it as given and never checks it
     * against the switch.
     */
    private long promptingTime;

    /**
     * The gdt pair mirrors prompt/promptingTime, with its own switch and long time value.
     */
    private boolean gdtPrompt;
    private long gdtPromptingTime;

    /**
     * 引导弹框开关
     */
    private boolean guideSwitch;

    /**
     * 引导弹框奖励值
     */
    private int guideRewardNumber;

    /**
     * guide保护值
     */
    private int guideProtect;

    //===============首页浮标=================

    /**
     * 首页浮标开关
     */
    private boolean floatingSwitch;

    /**
     * Stored as an int, unlike the long prompt times, so callers passing larger values must narrow
     * them first.
     */
    private int floatingTime;

    /**
     * 首页浮标文字 +现金
     */
    private String floatingMsg;

    /**
     * Stores the marker text unchanged, null included; the getter returns exactly what was set.
     */
    public void setFloatingMsg(String floatingMsg) {
        this.floatingMsg = floatingMsg;
    }

    public void setFloatingSwitch(boolean floatingSwitch) {
        this.floatingSwitch = floatingSwitch;
    }

    public void setFloatingTime(int floatingTime) {
        this.floatingTime = floatingTime;
    }

    public void setGdtPrompt(boolean gdtPrompt) {
        this.gdtPrompt = gdtPrompt;
    }

    public void setGdtPromptingTime(long gdtPromptingTime) {
        this.gdtPromptingTime = gdtPromptingTime;
    }

    public void setGuideProtect(int guideProtect) {
        this.guideProtect = guideProtect;
    }

    public void setGuideRewardNumber(int guideRewardNumber) {
        this.guideRewardNumber = guideRewardNumber;
    }

    public void setGuideSwitch(boolean guideSwitch) {
        this.guideSwitch = guideSwitch;
    }

    public void setPrompt(boolean prompt) {
        this.prompt = prompt;
    }

    public void setPromptingTime(long promptingTime) {
        this.promptingTime = promptingTime;
    }

    public boolean isPrompt() {
        return prompt;
    }

    public long getPromptingTime() {
        return promptingTime;
    }

    public boolean isGdtPrompt() {
        return gdtPrompt;
    }

    public long getGdtPromptingTime() {
        return gdtPromptingTime;
    }

    public boolean isGuideSwitch() {
        return guideSwitch;
    }

    public int getGuideRewardNumber() {
        return guideRewardNumber;
    }

    public int getGuideProtect() {
        return guideProtect;
    }

    public boolean isFloatingSwitch() {
        return floatingSwitch;
    }

    public int getFloatingTime() {
        return floatingTime;
    }

    public String getFloatingMsg() {
        return floatingMsg;
    }
}
