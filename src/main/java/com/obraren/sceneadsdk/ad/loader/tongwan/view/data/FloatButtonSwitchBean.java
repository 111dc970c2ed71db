package com.obraren.sceneadsdk.ad.loader.tongwan.view.data;

/**
 * The server's switch of the TongWan floating button (/api/outSideAd/outSideAdSwitch/9): state 1
 * shows it.
 */
public class FloatButtonSwitchBean {

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
