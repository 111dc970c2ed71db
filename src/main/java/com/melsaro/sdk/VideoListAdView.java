package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

/**
 * Feed ad row of the video list: a big image with the ad title and tag, the whole row clickable.
 */
public class VideoListAdView extends BaseAdView {

    public VideoListAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.scenesdk_video_list_ad_view;
    }

    @Override
    public ImageView getAdTagIV() {
        return container.findViewById(R.id.ad_tag);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.fl_ad_img);
    }

    @Override
    public ImageView getBannerIV() {
        return container.findViewById(R.id.ad_image);
    }

    @Override
    public View getCloseBtn() {
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.ad_title);
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public TextView getDesTV() {
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        return container;
    }
}
