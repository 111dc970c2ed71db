package com.obraren.sceneadsdk.guideClickFullAd.data;

/**
 * Reply of /api/adGuide/isShow: isShow 1 shows the click guide over the ad.
 */
public class AdGuideBean {
    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
