/*
 * News row with one thumbnail beside the title and info. The image shows the first cover URL and
 * is hidden when no URL exists.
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

public class SingleImgNewsViewHolder extends BaseNewsItemViewHolder {


    private final ImageView newsIV;

    public SingleImgNewsViewHolder(View itemView) {
        super(itemView);
        newsIV = itemView.findViewById(R.id.news_single_img);
        newsTV = itemView.findViewById(R.id.news_title);
        newsInfo = itemView.findViewById(R.id.news_info);
    }

    @Override
    public void bindData(NewsListData.NewsItemData data) {
        super.bindData(data);
        if (newsIV != null) {
            List<String> coverUrls = data.getCoverUrls();
            // The image is hidden when there are no covers and shown again explicitly otherwise.
            // Without that, a reused row hidden by an earlier bind would stay hidden.
            if (coverUrls == null || coverUrls.isEmpty()) {
                ViewUtils.hide(newsIV);
            } else {
                ImageLoader.getInstance().displayImage(coverUrls.get(0),
                        newsIV, ImageLoaderHelper.getDefaultOption());
                ViewUtils.show(newsIV);
            }
        }
    }
}
