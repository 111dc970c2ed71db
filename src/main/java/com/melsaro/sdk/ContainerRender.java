/*
 * Fills a ViewGroup with the ad's advanced view when it has one, otherwise with a center-cropped
 * ImageView showing the first image URL; either one fills the container.
 */
package com.melsaro.sdk;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ContainerRender extends RatioRender {

    protected ViewGroup container;

    public ContainerRender(ViewGroup container) {
        super();
        this.container = container;
    }

    @Override
    public void render(NativeAdWrapper<?> data) {
        // A null container turns render into a no-op.
        if (container == null) {
            return;
        }

        View contentView = data.getAdvancedView();
        if (contentView != null) {
            // 移除父ViewGroup
            ViewUtils.removeParent(contentView);
            // The advanced view is first detached from any previous parent, because Android
            // rejects adding a view that already has a parent.
            container.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        } else {
            // 高级广告view为空时，显示首张图片
            List<String> imageUrlList = data.getImageUrlList();
            // With neither an advanced view nor any image URL, nothing is added.
            if (imageUrlList != null && imageUrlList.size() > 0) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(imageUrlList.get(0), imageView, ImageLoaderHelper.getDefaultOption());

                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
