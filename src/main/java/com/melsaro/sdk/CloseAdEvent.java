package com.melsaro.sdk;

import com.obraren.sceneadsdk.guideClickFullAd.data.AdGuideBean;

/**
 * Close-ad notice. The sign-in dialog reads what 1 with the server's isShow answer as data; the
 * splash reads overlayAd (posted sticky), which covers the splash ad with the default picture.
 */
public class CloseAdEvent extends BaseEvent<AdGuideBean> {

    public boolean overlayAd;

    public CloseAdEvent() {
        super();
    }

    public CloseAdEvent(int what) {
        super(what);
    }

    public CloseAdEvent(int what, AdGuideBean data) {
        super(what, data);
    }
}
