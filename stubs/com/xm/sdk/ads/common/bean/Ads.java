// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: one served ad: id, picture, extra data, what a click opens, its interaction type.
package com.xm.sdk.ads.common.bean;

public class Ads {

    private final String adId;
    private final Pic pic;
    private final AdsExtra extra;
    private final String clickUrl;
    private final String deepLink;
    private final int interactionType;

    public Ads(String adId, Pic pic, AdsExtra extra, String clickUrl, String deepLink, int interactionType) {
        this.adId = adId;
        this.pic = pic;
        this.extra = extra;
        this.clickUrl = clickUrl;
        this.deepLink = deepLink;
        this.interactionType = interactionType;
    }

    public String getAdId() {
        return adId;
    }

    public Pic getPic() {
        return pic;
    }

    public AdsExtra getExtra() {
        return extra;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public int getInteractionType() {
        return interactionType;
    }
}
