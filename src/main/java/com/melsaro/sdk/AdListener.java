package com.melsaro.sdk;

import android.view.View;

import com.obraren.hytechad.bean.BaseResult;
import com.obraren.hytechad.bean.HyAdData;

public interface AdListener {

    /**
     * 广告视图加载完毕
     *
     * @param adData 广告数据
     */
    void loadSuccess(BaseResult<HyAdData> adData);

    /**
     * 广告视图加载失败
     */
    void loadFail(String msg);


    /**
     * 广告点击回调
     *
     * @param type 点击类型
     */
    void onAdClick(int type);

    /**
     * 广告展示回调
     *
     * @param times
     */
    void onAdShow(View v, int times);

    void onVideoLoading();

    void onVideoLoaded(VideoController controller);

    void onVideoFail(String s);

    void onVideoClosed();

    void onVideoPlay();

    void onVideoFinish();
}
