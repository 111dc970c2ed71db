package com.melsaro.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.hytechad.HyAdViewHandle;
import com.obraren.hytechad.bean.BaseResult;
import com.obraren.hytechad.bean.HyAdData;
import com.obraren.hytechad.bean.ImageSnippet;
import com.obraren.hytechad.bean.NativeMaterial;
import com.obraren.hytechad.bean.Request;
import com.obraren.hytechad.bean.Response;
import com.obraren.hytechad.bean.TextIconSnippet;
import com.obraren.hytechad.bean.VideoSnippet;

public class AdLoader {

    private int adWidth;
    private int adHeight;

    private static boolean useTextureView = true;

    public static void setDebugMode(boolean debugMode) {
        AdLoader.debugMode = debugMode;
    }

    private static boolean debugMode = true;

    public static boolean isDebug() {
        return debugMode;
    }


    private AdLoader() {
    }

    public static AdLoader getInstance() {
        return new AdLoader();
    }

    public AdLoader requstADContainerSize(int adWidth, int adHeight) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        return this;
    }

    public static boolean isUseTextureView() {
        return useTextureView;
    }

    public static void setUseTextureView(boolean useTextureView) {
        AdLoader.useTextureView = useTextureView;
    }

    /**
     * Load default ad object
     *
     * @param adPositionId ad position id
     * @param applicationContext application's context
     * @param listener self defined listener,for self logic
     */
    public void loadAd(String adPositionId, @NonNull Context applicationContext, AdListener listener) {
        loadAd(adPositionId, applicationContext, RequestFactory.getDefaultRequest(adPositionId, applicationContext, adWidth, adHeight), listener);
    }

    /**
     * Load custom ad object
     *
     * @param adPositionId ad position id
     * @param applicationContext application's context
     * @param request custom ad object
     * @param listener self defined listener,for self logic
     */
    public void loadAd(String adPositionId, @NonNull Context applicationContext, Request request, AdListener listener) {
        if (listener == null) {
            LogUtils2.log("listener can't be Null");
            return;
        }
        if (adPositionId == null) {
            listener.loadFail("AdID can't be Null");
            LogUtils2.log("AdID can't be Null");
            return;
        }
        if (request == null) {
            listener.loadFail("AD request can't be Null");
            LogUtils2.log("AD request can't be Null");
            return;
        }

        HttpClient.doAdPost(new BaseResult<>(request), new AdCallback() {
            @Override
            public void onError(String errorMsg) {
                listener.loadFail(errorMsg);
            }

            @Override
            public void onSuccess(BaseResult baseResult) {

                Response response = (Response) baseResult.getData();
                if (response == null) {
                    listener.loadFail("response is null");
                    return;
                }

                if (response.getAds() == null) {
                    listener.loadFail("AD Data is null");
                    return;
                }

                NativeMaterial nativeMaterial = response.getAds().getNative_material();
                if (nativeMaterial == null) {
                    listener.loadFail("NativeAdData Data is null");
                    return;
                }
                HyAdData hyAdData = new HyAdData();

                switch (nativeMaterial.getType()) {
                    case 1:
                    case 3:
                    case 5:
                        TextIconSnippet textIconSnippet = nativeMaterial.getText_icon_snippet();
                        hyAdData.setTitle(textIconSnippet.getTitle());
                        hyAdData.setDesc(textIconSnippet.getDesc());
                        hyAdData.setImageUrl(textIconSnippet.getUrl());
                        hyAdData.setImageExtUrls(textIconSnippet.getExt_urls());
                        hyAdData.setWidth(textIconSnippet.getWidth());
                        hyAdData.setHeight(textIconSnippet.getHeight());
                        break;
                    case 2:
                    case 6:
                    case 7:
                        ImageSnippet imageSnippet = nativeMaterial.getImage_snippet();
                        hyAdData.setTitle(imageSnippet.getTitle());
                        hyAdData.setDesc(imageSnippet.getDesc());
                        hyAdData.setImageUrl(imageSnippet.getUrl());
                        hyAdData.setWidth(imageSnippet.getWidth());
                        hyAdData.setHeight(imageSnippet.getHeight());
                        break;
                    case 4:
                        VideoSnippet videoSnippet = nativeMaterial.getVideo_snippet();
                        hyAdData.setTitle(videoSnippet.getTitle());
                        hyAdData.setDesc(videoSnippet.getDesc());
                        hyAdData.setVideoUrl(videoSnippet.getUrl());
                        hyAdData.setImageUrl(videoSnippet.getLogo_url());
                        hyAdData.setVideoLogo(videoSnippet.getVideo_logo());
                        hyAdData.setWidth(videoSnippet.getWidth());
                        hyAdData.setHeight(videoSnippet.getHeight());
                        break;
                    default:
                        listener.loadFail("NativeAdData Data is null");
                        LogUtils2.log("Unknown Ad type");
                        return;
                }
                hyAdData.setExt(nativeMaterial.getExt());
                BaseResult<HyAdData> hyAdDataBaseResult = new BaseResult<>(hyAdData);
                hyAdDataBaseResult.setHandle(new HyAdViewHandle(applicationContext, response, listener));

                listener.loadSuccess(hyAdDataBaseResult);
            }
        });
    }

}
