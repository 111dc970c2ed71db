package com.obraren.sceneadsdk.zhike_ad.data;

import java.io.Serializable;

/**
 * Where a direct ad was shown (position, source type, source id, style), kept on its plan so an
 * install of its app can be reported against it.
 */
public class OriginAdInfo implements Serializable {

    private int adPlacement;
    private String adSource;
    private String ad_source_id;
    private int ad_style;

    public int getAdPlacement() {
        return adPlacement;
    }

    public void setAdPlacement(int adPlacement) {
        this.adPlacement = adPlacement;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAd_source_id() {
        return ad_source_id;
    }

    public void setAd_source_id(String ad_source_id) {
        this.ad_source_id = ad_source_id;
    }

    public int getAd_style() {
        return ad_style;
    }

    public void setAd_style(int ad_style) {
        this.ad_style = ad_style;
    }
}
