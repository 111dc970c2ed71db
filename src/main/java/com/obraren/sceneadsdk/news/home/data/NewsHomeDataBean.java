package com.obraren.sceneadsdk.news.home.data;

/**
 * 新闻首页接口数据: today's guide-click counts and the list type sent back with every list request.
 */
public class NewsHomeDataBean {
    /** Guide-click (fake) ads that can be claimed per day. */
    private int everydayTotalAdCount;
    /** Guide-click ads already claimed today. */
    private int todayTotal;
    private int fakeLoadingRate;
    /** 新闻列表的类型 */
    private String type;

    public int getEverydayTotalAdCount() {
        return everydayTotalAdCount;
    }

    public void setEverydayTotalAdCount(int everydayTotalAdCount) {
        this.everydayTotalAdCount = everydayTotalAdCount;
    }

    public int getTodayTotal() {
        return todayTotal;
    }

    public void setTodayTotal(int todayTotal) {
        this.todayTotal = todayTotal;
    }

    public int getFakeLoadingRate() {
        return fakeLoadingRate;
    }

    public void setFakeLoadingRate(int fakeLoadingRate) {
        this.fakeLoadingRate = fakeLoadingRate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
