/*
 * Native ad layout for a multi-image news feed item, sceneadsdk_native_ad_style_4. It exposes no
 * button, tag, banner image or media container, and the whole container is the click target. After
 * the superclass binds the text, setNativeDate fills the ImageViews inside multiple_img_container
 * from the ad's image URL list, one URL per child, and hides the row when there are no URLs. The
 * factory picks this class for style 4 only when the ad has more than one image URL.
 */
package com.melsaro.sdk;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

import java.util.List;

public class MultiImageNativeAdRender extends CloseButtonAdView {
    //新闻资讯类多图模式
    public MultiImageNativeAdRender(Context context, ViewGroup containerLayout) {
        super(context, containerLayout);
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return null;
    }


    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.news_title);
    }

    @NonNull
    @Override
    public View getClickView() {
        // The entire item is clickable because this layout has no button.
        return container;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_native_ad_style_4;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public View getCloseBtn() {
        return container.findViewById(R.id.close_btn);
    }


    @Override
    public void setNativeDate(NativeAdWrapper<?> nativeDate) {
        super.setNativeDate(nativeDate);
        LinearLayout multiImgContainer = container.findViewById(R.id.multiple_img_container);
        // Layouts without the image row skip image binding entirely.
        if (multiImgContainer != null) {
            showImageList(multiImgContainer, nativeDate.getImageUrlList());
        }
    }

    private void showImageList(LinearLayout container, List<String> list) {
        // A null or empty URL list hides the whole image row.
        if (list==null||list.isEmpty()) {
            ViewUtils.hide(container);
        }else {
            // Binds only as many images as both the list and the row allow. With 3 URLs and 3
            // children, all 3 are bound. With 5 URLs and 3 children, only the first 3 are bound.
            // With 2 URLs and 3 children, the third child is left as it was.
            int size = Math.min(list.size(), container.getChildCount());
            for (int i = 0; i < size; i++) {
                // Each child that is bound is cast to ImageView, so the row's leading children
                // must be ImageViews.
                ImageView imageView = ((ImageView) container.getChildAt(i));
                if (i < container.getChildCount()) {
                    ViewUtils.show(imageView);
                    ImageLoader.getInstance().displayImage(list.get(i), imageView, ImageLoaderHelper.getDefaultOption());
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
            // The row is made visible again in case an earlier bind with an empty list hid it.
            ViewUtils.show(container);
        }
    }
}
