/*
 * Initializes the SDK through a Builder whose setters write media ID, key, OAID, debug and preload
 * settings into the SdkConfig2 singleton at once. build() starts the core services, registers the
 * image-cache configs if absent, and schedules material preloading after a delay. Setters should
 * come before build(), since the preload delay is read when build() posts its task.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Keep;

/**
 * 广告sdk初始化类
 */
@Keep
public class AdSdk {

    @Keep
    public static class Builder  {

        Context context;
        /**
         * Delay before preloading, in ms; only needPreLoadMaterial with a value from 5000 to 10000
         * changes it.
         */
        long preloadTimeout = 8000L; //预缓存素材默认开启延时8s
        ResourceLoader loader;

        public Builder(Context context){
            this.context = context;
        }

        /**
         * Initialization failures are logged and reported as error 103 with no listener, and a new
         * AdSdk is returned either way, so the result does not show whether setup succeeded.
         */
        public AdSdk build (){

            try{
                //初始化sdk
                SdkInitializer.init(context.getApplicationContext());

                //初始化线程管理器
                TaskScheduler.getInstance().init();

                //初始化error收集器
                ExceptionUtil.init();

                //设置图片加载器配置
                if(CacheHolder.getInstance().getBackupLoaderConfig() == null){
                    // Set only when absent, so a second build() keeps the first cache configs.
                    CacheHolder.getInstance().setBackupLoaderConfig(
                            new ImageLoaderConfig.ResourceCacheBuilder(context)
                                    .cacheDir( DeviceUtils.getBackupCacheDir(context) ).build());
                }

                if(CacheHolder.getInstance().getMainLoaderConfig() == null){
                    CacheHolder.getInstance().setMainLoaderConfig(
                            new ImageLoaderConfig.ResourceCacheBuilder(context)
                                    .cacheDir( DeviceUtils.getMainCacheDir(context) ).build());
                }

                //预缓存素材
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after preloadTimeout on the Looper of the thread that called
                        // build(), which must have one; it is posted whatever needPreLoad was set
                        // to.
                        PreCacheHelper.preloadMaterials(context);
                    }
                },preloadTimeout);

            }catch (Throwable e){
                e.printStackTrace();

                AdInteractionHandler.reportAdError(
                        AdError2.parseErr(103));
            }

            return new AdSdk();
        }

        /**
         *  设置媒体ID
         */
        public Builder mediaId (String mediaId)
        {
            SdkConfig2.getInstance().setMediaId(mediaId);

            return this;
        }

        /**
         *  设置媒体对应申请的key
         */
        public Builder mediaKey (String mediaKey)
        {
            SdkConfig2.getInstance().setMediaKey(mediaKey);

            return this;
        }

        public Builder needPreLoadMaterial (boolean needPreLoad)
        {

            // Passes -1, which is outside the accepted range, so the delay keeps its current value
            // and an invalid-delay message is logged.
            return this.needPreLoadMaterial(needPreLoad,-1);
        }

        /**
         * 配置是否开启素材预加载
         * @param needPreLoad
         * @param delayOfGetAdCache 需要开启素材预加载下有效，ms级别延迟获取广告预缓存信息
         *                            如设置8000，表示SDK在初始化8s后获取广告预缓存信息
         */
        public Builder needPreLoadMaterial (boolean needPreLoad,long delayOfGetAdCache)
        {
            String msg;
            // The bounds are inclusive: 5000 and 10000 are accepted, while 4999 is logged as
            // invalid and ignored; the needPreLoad flag is stored in either case.
            if(delayOfGetAdCache >= 5000L && delayOfGetAdCache <= 10000L){
                msg = "当前设置的延迟获取预缓存资源的时间为：" + delayOfGetAdCache + "ms";
                preloadTimeout = delayOfGetAdCache;
            }else{
                msg = "无效的延迟时间设置，可设置的延迟时间为 5000ms 到 10000ms";
            }

            AdLog.info(msg);
            SdkConfig2.getInstance().setNeedPreLoadMaterial(needPreLoad);
            return this;
        }

        public Builder setOAID (String oaid)
        {
            SdkConfig2.getInstance().setOaId(oaid);

            return this;
        }

        /**
         * dev  debug模式
         */
        public Builder setDebugMode(boolean isDebug){
            // Debug takes effect only where CacheHolder's dev mode is also on, as
            // AdInteractionHandler checks both.
            SdkConfig2.getInstance().setIsDebug(isDebug);
            return this;
        }
    }

}
