/*
 * Base holder for guide banner rows, which loads the first cover URL into bannerIV. Subclasses
 * must assign bannerIV in their constructors and call super.bindData before filling their own
 * counters.
 */
package com.obraren.sceneadsdk.news.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsaro.sdk.ImageLoaderHelper;
import com.obraren.sceneadsdk.news.home.data.NewsListData;
import com.obraren.sceneadsdk.view.BaseViewHolder;

public class BaseFakeGuideViewHolder extends BaseViewHolder<NewsListData.NewsItemData> {

    protected ImageView bannerIV;

    public BaseFakeGuideViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(NewsListData.NewsItemData data) {
        // bannerIV stays null unless a subclass sets it. With no cover URLs the image is left
        // unchanged, and data must not be null.
        if (bannerIV != null) {
            if (data.getCoverUrls() != null && data.getCoverUrls().size() > 0) {
                ImageLoader.getInstance().displayImage(data.getCoverUrls().get(0),
                        bannerIV, ImageLoaderHelper.getDefaultOption());
            }
        }
    }
}
