// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: the callbacks of an Ad; override the ones wanted.
package com.selbevia.midunovel.nativead;

public class DefaultAdCallBack {

    public void onReceiveAd() {
    }

    public void onFailedToReceiveAd() {
    }

    public void onActivityShow() {
    }

    public void onActivityClose() {
    }

    public void onRewardShow() {
    }
}
