package com.obraren.hytechad.bean;

import java.util.List;

/**
 * The ad as the loaders see it, filled by AdLoader from the served native material.
 */
public class HyAdData {

    private String title;
    private String desc;
    private String imageUrl;
    private List<String> imageExtUrls;
    private int width;
    private int height;
    private String videoUrl;
    private String videoLogo;
    private Ext ext;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getImageExtUrls() {
        return imageExtUrls;
    }

    public void setImageExtUrls(List<String> imageExtUrls) {
        this.imageExtUrls = imageExtUrls;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoLogo(String videoLogo) {
        this.videoLogo = videoLogo;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }
}
