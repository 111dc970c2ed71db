package com.obraren.sceneadsdk.news_video.data;

import java.util.List;

/**
 * One page of the video list and the page number it was requested as.
 */
public class VideoNewsLists {
    private int pageNum;
    private List<VideoItemBean> videoList;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<VideoItemBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoItemBean> videoList) {
        this.videoList = videoList;
    }
}
