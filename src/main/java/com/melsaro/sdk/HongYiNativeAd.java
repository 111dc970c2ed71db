/*
 * Adapts a BaseResult<HyAdData> to NativeAdWrapper. The constructor unpacks the data and settles
 * one image list, which also supplies the icon. Registration only hands the click view to the
 * result's handle as its render view, and nothing in this class calls notifyShown or
 * notifyClicked.
 */
package com.melsaro.sdk;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.hytechad.bean.BaseResult;
import com.obraren.hytechad.bean.HyAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容描述：HongYi 信息流广告
 *
 */

public class HongYiNativeAd extends NativeAdWrapper<BaseResult<HyAdData>> {

    private HyAdData hyAdData;
    private List<String> imageUrlList;

    public HongYiNativeAd(BaseResult<HyAdData> nativeAd, @Nullable AdEventListener adEventListener) {
        super(nativeAd, adEventListener);
        // nativeAd and its data must be non-null, since both are dereferenced right away.
        hyAdData = nativeAd.getData();
        imageUrlList = hyAdData.getImageExtUrls();
        if (imageUrlList == null) {
            imageUrlList = new ArrayList<>();
        }
        // The extended list wins; the single image URL is used only when that list is empty. E.g.
        // no extended URLs plus one image URL gives a one-entry list.
        if (imageUrlList.isEmpty() && !TextUtils.isEmpty(hyAdData.getImageUrl())) {
            imageUrlList.add(hyAdData.getImageUrl());
        }
    }

    @Override
    void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        nativeAd.getHandle().setRenderView(clickView);
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public String getTitle() {
        return hyAdData.getTitle();
    }

    @Override
    public String getDescription() {
        String desc = hyAdData.getDesc();
        // An empty description falls back to the title.
        return TextUtils.isEmpty(desc) ? getTitle() : desc;
    }

    @Override
    public String getIconUrl() {
        // The first image doubles as the icon; with no images an empty string is returned, not
        // null.
        return imageUrlList.isEmpty() ? "" : imageUrlList.get(0) ;
    }

    @Override
    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getBtnText() {
        return "查看详情";
    }

    @Override
    public String getSourceType() {
        return "HongYi";
    }


}
