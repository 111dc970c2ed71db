/*
 * Adapts a KsNativeAd to NativeAdWrapper. Registration picks a container, registers it and the
 * given view for interaction, and maps the click and show callbacks onto notifyClicked and
 * notifyShown. Image URLs are copied once from the ad's image list and cached in the base class
 * field. getAdvancedView returns the ad's video view.
 */
package com.melsaro.sdk;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.nativead.KsAppDownloadListener;
import com.kwad.sdk.nativead.KsImage;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdWrapper extends NativeAdWrapper<KsNativeAd>{

    public KsNativeAdWrapper(KsNativeAd nativeAd, AdEventListener adListener) {
        super(nativeAd, adListener);
    }

    @Override
    public void doRegister(@NonNull ViewGroup adContainer, @NonNull View viewContainer) {
        if (nativeAd == null || viewContainer == null){
            return;
        }

        // With no container passed, the view itself is used if it is a ViewGroup, otherwise its
        // parent if that is a ViewGroup.
        if(adContainer == null){
            if(viewContainer instanceof ViewGroup){
                adContainer = (ViewGroup) viewContainer;
            }else if(viewContainer.getParent() != null && viewContainer.getParent() instanceof ViewGroup){
                adContainer = (ViewGroup) viewContainer.getParent();
            }
        }

        List<View> viewList = new ArrayList<View>();
        viewList.add(adContainer);
        // Both the container and the inner view are passed as the views registered for
        // interaction.
        viewList.add(viewContainer);

        // Installed before registration; every download callback is empty, so download progress is
        // not passed on.
        nativeAd.setDownloadListener(new KsAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onProgressUpdate(int i) {

            }

            @Override
            public void onInstalled() {

            }
        });
        nativeAd.registerViewForInteraction(adContainer, viewList, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                notifyClicked();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                notifyShown();
            }
        });
    }

    @Override
    public int getAdTag() {
        // Returns a drawable resource id, where the other wrappers return 0.
        return com.obraren.sceneadsdk.R.drawable.sceneadsdk_ks_ad_tag;
    }

    @Override
    public String getTitle() {
        return nativeAd.getAppName();
    }

    @Override
    public String getDescription() {
        return nativeAd.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on the first call and reused afterwards. A null image list yields an empty cached
        // list, and later calls never re-read the ad.
        if(imageUrls == null){
            imageUrls = new ArrayList<String>();
            List<KsImage> imageList = nativeAd.getImageList();
            if(imageList != null){
                for (KsImage image : imageList){
                    imageUrls.add(image.getImageUrl());
                }
            }
        }
        return imageUrls;
    }

    @Override
    public String getBtnText(){
        String action = nativeAd.getActionDescription();
        return (TextUtils.isEmpty(action)) ? DEFAULT_BTN_TEXT : action;
    }

    @Override
    public boolean isIsApp() {
        // Only interaction type 1 counts as an app ad.
        return nativeAd.getInteractionType() == 1;
    }

    @Override
    public View getAdvancedView() {
        return nativeAd.getVideoView(SceneAdSdk.getApplication(), true);
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public String getSourceType() {
        return "KuaiShou";
    }
}
