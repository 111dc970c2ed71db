/*
 * Base holder for news rows that fills a title view and an info line joining the source and the
 * relative release time. Subclasses assign newsTV and newsInfo from their own layouts, and a view
 * that stays null is skipped.
 */
package com.obraren.sceneadsdk.news.home.viewholder;

import android.view.View;
import android.widget.TextView;

import com.melsaro.sdk.DateTimeUtils;
import com.obraren.sceneadsdk.news.home.data.NewsListData;
import com.obraren.sceneadsdk.view.BaseViewHolder;

public class BaseNewsItemViewHolder extends BaseViewHolder<NewsListData.NewsItemData> {

    /**
     * These are package-private so that subclass constructors can look them up in their layouts.
     */
    TextView newsTV;
    TextView newsInfo;

    public BaseNewsItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(NewsListData.NewsItemData data) {
        if (newsTV != null) {
            newsTV.setText(data.getTitle());
        }
        if (newsInfo != null) {
            newsInfo.setText(getNewInfo(data));
        }
    }

    /**
     * Builds "source   relative-time", with three spaces between the parts. The time text comes
     * from DateTimeUtils.distanceTime on the release time.
     */
    private String getNewInfo(NewsListData.NewsItemData data) {
        if (data == null) {
            return "";
        }
        StringBuilder newsInfoStr = new StringBuilder();
        newsInfoStr.append(data.getSource());
        newsInfoStr.append("   ");
        newsInfoStr.append(DateTimeUtils.distanceTime(data.getRelease_time()));

        return newsInfoStr.toString();
    }
}
