package com.obraren.sceneadsdk.news.home.data;

import java.util.List;

/**
 * 新闻列表接口数据: one page of rows.
 */
public class NewsListData {

    private List<NewsItemData> data;

    public List<NewsItemData> getData() {
        return data;
    }

    public void setData(List<NewsItemData> data) {
        this.data = data;
    }

    /**
     * One row. type (IContas.ItemType) picks the row: a news article (url, cover), a jump banner
     * whose newsAdInfo is the launch JSON, an ad whose newsAdInfo is {"adId": position}, or a
     * guide-click ad whose index ("top", "end", other) picks its layout.
     */
    public static class NewsItemData {
        private int type;
        private String title;
        private String url;
        private String source;
        /** 发布时间, epoch milliseconds */
        private long release_time;
        /** "4" three images, "video" a video, else one image */
        private String coverType;
        private List<String> coverUrls;
        /** Video length in seconds. */
        private long duration;
        private String newsAdInfo;
        private String index;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public long getRelease_time() {
            return release_time;
        }

        public void setRelease_time(long release_time) {
            this.release_time = release_time;
        }

        public String getCoverType() {
            return coverType;
        }

        public void setCoverType(String coverType) {
            this.coverType = coverType;
        }

        public List<String> getCoverUrls() {
            return coverUrls;
        }

        public void setCoverUrls(List<String> coverUrls) {
            this.coverUrls = coverUrls;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getNewsAdInfo() {
            return newsAdInfo;
        }

        public void setNewsAdInfo(String newsAdInfo) {
            this.newsAdInfo = newsAdInfo;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }
    }
}
