package com.melsaro.sdk;

import android.view.View;

import com.obraren.hytechad.bean.BaseResult;
import com.obraren.hytechad.bean.HyAdData;

public class LogAdListener implements AdListener {

    @Override
    public void loadSuccess(BaseResult<HyAdData> adData) {
        LogUtils2.log("loadSuccess ");
    }

    @Override
    public void loadFail(String msg) {
        LogUtils2.log("loadFail :" + msg);
    }


    @Override
    public void onAdClick(int type) {
        LogUtils2.log("onAdClick :" + type);
    }

    @Override
    public void onAdShow(View v, int times) {
        LogUtils2.log("onAdShow :" + times);
    }


    @Override
    public void onVideoLoading() {
        LogUtils2.log("onVideoLoading ");
    }

    @Override
    public void onVideoLoaded(VideoController controller) {
        LogUtils2.log("onVideoLoaded ");
    }

    @Override
    public void onVideoFail(String s) {
        LogUtils2.log("onVideoFail :" + s);
    }

    @Override
    public void onVideoClosed() {
        LogUtils2.log("onVideoClosed ");
    }

    @Override
    public void onVideoPlay() {
        LogUtils2.log("onVideoPlay ");
    }

    @Override
    public void onVideoFinish() {
        LogUtils2.log("onVideoFinish ");
    }
}
