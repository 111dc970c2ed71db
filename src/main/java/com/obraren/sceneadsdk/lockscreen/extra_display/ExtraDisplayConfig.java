package com.obraren.sceneadsdk.lockscreen.extra_display;

/**
 * The extra promotion on the lock screen: shown when open is 1, for the time range named by
 * timeRangeStr; imgLink is its picture, skipProtocol the launch protocol it opens.
 */
public class ExtraDisplayConfig {

    private int open;
    private String timeRangeStr;
    private String imgLink;
    private String skipProtocol;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getTimeRangeStr() {
        return timeRangeStr;
    }

    public void setTimeRangeStr(String timeRangeStr) {
        this.timeRangeStr = timeRangeStr;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public String getSkipProtocol() {
        return skipProtocol;
    }

    public void setSkipProtocol(String skipProtocol) {
        this.skipProtocol = skipProtocol;
    }
}
