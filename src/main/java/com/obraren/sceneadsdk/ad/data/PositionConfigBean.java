package com.obraren.sceneadsdk.ad.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An ad position's config: the sources to try, in order. Parsed with fastjson from
 * /api/ad/config/{position} or from the asset default_ad_config.txt.
 */
public class PositionConfigBean implements Serializable {

    private ArrayList<PositionConfigItem> adConfig;

    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * One source of a position: which platform (AdSourceManager key), which ad type and style,
     * and the platform's code id ("id#extra").
     */
    public static class PositionConfigItem implements Serializable {
        private int id;
        private String adPlatform;
        private int adType;
        private int adStyle;
        private String adId;
        private int fullScreen;
        private int errorClickRate;
        private int screenAdCountDown;
        private boolean show;
        private int downloadRate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getFullScreen() {
            return fullScreen;
        }

        public void setFullScreen(int fullScreen) {
            this.fullScreen = fullScreen;
        }

        public int getErrorClickRate() {
            return errorClickRate;
        }

        public void setErrorClickRate(int errorClickRate) {
            this.errorClickRate = errorClickRate;
        }

        public int getScreenAdCountDown() {
            return screenAdCountDown;
        }

        public void setScreenAdCountDown(int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public int getDownloadRate() {
            return downloadRate;
        }

        public void setDownloadRate(int downloadRate) {
            this.downloadRate = downloadRate;
        }

        @Override
        public String toString() {
            return "{adPlatform=" + adPlatform + ", adType=" + adType + ", adStyle=" + adStyle + ", adId=" + adId + "}";
        }
    }
}
