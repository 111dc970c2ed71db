package com.obraren.sceneadsdk.news.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.melsaro.sdk.ImageLoaderHelper;
import com.melsaro.sdk.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news.home.data.NewsListData;
import com.obraren.sceneadsdk.view.BaseViewHolder;

import java.util.List;

/**
 * Jump banner row: the first cover image. A tap launches the item's newsAdInfo JSON (the list's
 * click listener does that).
 */
public class BannerJumpViewHolder extends BaseViewHolder<NewsListData.NewsItemData> {

    private final ImageView bannerIV;

    public BannerJumpViewHolder(View itemView) {
        super(itemView);
        bannerIV = itemView.findViewById(R.id.news_jump_banner);
    }

    @Override
    public void bindData(NewsListData.NewsItemData data) {
        List<String> coverUrls = data.getCoverUrls();
        if (coverUrls == null || coverUrls.isEmpty()) {
            ViewUtils.hide(bannerIV);
        } else {
            ImageLoader.getInstance().displayImage(coverUrls.get(0), bannerIV, ImageLoaderHelper.getDefaultOption());
            ViewUtils.show(bannerIV);
        }
    }
}
