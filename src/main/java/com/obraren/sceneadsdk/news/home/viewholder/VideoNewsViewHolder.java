/*
 * Video news row with a cover image, a title and info line from the base holder, and a duration
 * label. The cover uses the first URL, hidden when there is none, and the duration is rendered as
 * minutes and seconds.
 */
package com.obraren.sceneadsdk.news.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsaro.sdk.ImageLoaderHelper;
import com.melsaro.sdk.ViewUtils;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news.home.data.NewsListData;

import java.util.List;

public class VideoNewsViewHolder extends BaseNewsItemViewHolder {

    private final ImageView newsIV;
    private final TextView newsVideoTime;

    public VideoNewsViewHolder(View itemView) {
        super(itemView);
        newsIV = itemView.findViewById(R.id.news_single_img);
        newsTV = itemView.findViewById(R.id.news_title);
        newsInfo = itemView.findViewById(R.id.news_info);
        newsVideoTime = itemView.findViewById(R.id.news_video_time);
    }

    @Override
    public void bindData(NewsListData.NewsItemData data) {
        super.bindData(data);
        if (newsIV != null) {
            List<String> coverUrls = data.getCoverUrls();
            // A reused row may have been hidden by an earlier bind, so a row with covers calls
            // show again.
            if (coverUrls == null || coverUrls.isEmpty()) {
                ViewUtils.hide(newsIV);
            } else {
                ImageLoader.getInstance().displayImage(coverUrls.get(0),
                        newsIV, ImageLoaderHelper.getDefaultOption());
                ViewUtils.show(newsIV);
            }
        }

        if (newsVideoTime != null) {
            long duration = data.getDuration();
            // Duration is split into minutes and seconds, each zero-padded to two digits. For
            // example, 125 gives "02:05", and minutes are not wrapped into hours, so 3725 gives
            // "62:05".
            String timeStr = String.format("%02d", duration / 60) + ":" + String.format("%02d", duration % 60);
            newsVideoTime.setText(timeStr);
        }

    }
}
