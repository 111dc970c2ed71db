/*
 * News row with several thumbnails. The title and info come from the base holder, and cover URLs
 * are spread across the ImageView children of imgContainer in order.
 */
package com.obraren.sceneadsdk.news.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsaro.sdk.ImageLoaderHelper;
import com.melsaro.sdk.ViewUtils;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news.home.data.NewsListData;

import java.util.List;

public class MultipleImgNewsViewHolder extends BaseNewsItemViewHolder {

    /**
     * Every child of this container must be an ImageView because of the cast in initImgLayout, and
     * the number of children limits how many covers can show.
     */
    private final LinearLayout imgContainer;

    public MultipleImgNewsViewHolder(View itemView) {
        super(itemView);
        newsTV = itemView.findViewById(R.id.news_title);
        newsInfo = itemView.findViewById(R.id.news_info);
        imgContainer = itemView.findViewById(R.id.multiple_img_container);
    }

    @Override
    public void bindData(NewsListData.NewsItemData data) {
        super.bindData(data);
        initImgLayout(data.getCoverUrls());
    }

    private void initImgLayout(List<String> coverUrls) {
        // With no URLs the whole strip is hidden. Later binds show it again at the end of this
        // method, since rows are reused.
        if (coverUrls == null || coverUrls.isEmpty()) {
            ViewUtils.hide(imgContainer);
            return;
        }
        int count = imgContainer.getChildCount();
        // Each child i shows URL i, and the children left over become INVISIBLE so they keep their
        // space. For example, 3 children and 2 URLs give two images and one blank slot, and URLs
        // beyond the child count are ignored.
        for (int i = 0; i < count; i++) {
            ImageView iv = (ImageView) imgContainer.getChildAt(i);
            if (i < coverUrls.size()) {
                ViewUtils.show(iv);
                ImageLoader.getInstance().displayImage(coverUrls.get(i), iv, ImageLoaderHelper.getDefaultOption());
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        }
        ViewUtils.show(imgContainer);
    }
}
