/*
 * Loads and shows an ad for one position. load first asks AdCache for a ready loader. On a hit it
 * binds that loader to this activity and reports onAdLoaded at once. Otherwise it fetches the
 * position's config, builds a linked chain with one loader per kept config item, and starts the
 * head. show, the getters and destroy all work through headLoader. The destroyed flag is checked
 * by load, show and both config callbacks, so a config reply that arrives after destroy() is
 * ignored.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdWorker {

    public static final String AD_LOG_TAG = "xmscenesdk";

    private Activity activity;
    private Context appContext;

    private String position;
    private AdParams params;
    private AdEventListener adListener;

    private AdLoader2 headLoader;

    private AdLoader2 fallbackLoader;

    /**
     * Only destroy() sets this, and nothing clears it, so a destroyed worker cannot be loaded
     * again; create a new one instead.
     */
    private volatile AtomicBoolean destroyed = new AtomicBoolean();

    /**
     * Failures reach the listener as onAdFailed posted to the UI thread. adListener is read when
     * the runnable runs, so a later setAdListener still applies.
     */
    private PositionConfigCallback configListener = new PositionConfigCallback() {
        @Override
        public void onGetConfigSuccess(PositionConfigBean configBean) {
            if (destroyed.get()) {
                return;
            }
            SdkLog.logd(null, position + "广告配置请求成功");
            // A missing or empty config list ends the load with a failure and builds no loader.
            if (configBean == null || configBean.getAdConfig() == null || configBean.getAdConfig().isEmpty()) {
                SdkLog.loge(AD_LOG_TAG, position + "广告配置下发数据为空");
                ThreadUtils2.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdFailed("广告配置下发数据为空");
                        }
                    }
                });
                return;
            }
            if (configBean.getAdConfig() != null) {
                SdkLog.logd(AD_LOG_TAG, position + "广告配置数组:" + configBean.getAdConfig().toString());
            }
            buildLoaderChain(configBean.getAdConfig());
            // headLoader is null here when buildLoaderChain kept no config item, for example when
            // useCache is on and no source can cache its ad type.
            if (headLoader == null) {
                SdkLog.loge(AD_LOG_TAG, position + "广告配置解析获取loader为空");
                ThreadUtils2.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdFailed(position + "广告配置解析获取loader为空");
                        }
                    }
                });
                StatisticsManager.getIns(appContext).doAdErrorStat(2, position, "", "", "广告配置解析获取loader为空");
                return;
            }
            // Only the head is started here; the remaining loaders are linked behind it with
            // setNextLoader.
            headLoader.load();
        }

        @Override
        public void onGetConfigFail(final String errMsg) {
            if (destroyed.get()) {
                return;
            }
            SdkLog.loge(null, position + errMsg);
            StatisticsManager.getIns(appContext).doAdErrorStat(3, position, "", "", errMsg);
            ThreadUtils2.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onAdFailed(errMsg);
                    }
                }
            });
        }
    };

    public AdWorker(Activity activity, String position) {
        this(activity, position, null, null);
    }

    public AdWorker(Activity activity, String position, AdParams params) {
        this(activity, position, params, null);
    }

    /**
     * The application context serves the config and statistics calls. The activity is handed to
     * each loader and released in destroy().
     */
    public AdWorker(Activity activity, String position, AdParams params, AdEventListener listener) {
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.position = position;
        this.params = params;
        this.adListener = listener;
    }

    public void setAdListener(AdEventListener listener) {
        this.adListener = listener;
    }

    /**
     * Turns config items into a singly linked loader chain in config order, keeping sources and
     * filteredConfigs index-aligned. With useCache on, an item is skipped when its platform has no
     * source, or when its source cannot cache its ad type and forceCache is off. Example: items A,
     * B, C, where B's source cannot cache and forceCache is off, give the chain A then C. With
     * forceCache on, the chain is A, B, C. With useCache off, every item is kept.
     */
    private void buildLoaderChain(ArrayList<PositionConfigBean.PositionConfigItem> configs) {
        if (configs == null) {
            return;
        }
        List<AdSource> sources = new ArrayList<AdSource>();
        List<PositionConfigBean.PositionConfigItem> filteredConfigs = new ArrayList<PositionConfigBean.PositionConfigItem>();
        boolean useCache = shouldUseCache();
        for (int i = 0; i < configs.size(); i++) {
            PositionConfigBean.PositionConfigItem configItem = configs.get(i);
            AdSource source = AdSourceManager.getInstance().getAdSource(configItem.getAdPlatform());
            if (useCache) {
                if (source == null || !source.canCache(configItem.getAdType()) && !shouldForceCache()) {
                    continue;
                }
            }
            sources.add(source);
            filteredConfigs.add(configItem);
        }
        if (sources.size() > 0) {
            headLoader = SafeLoaderFactory.createLoader(activity, sources.get(0), filteredConfigs.get(0), adListener, params, position);
            AdLoader2 tmp = headLoader;
            for (int i = 1; i < sources.size(); i++) {
                AdLoader2 loader = SafeLoaderFactory.createLoader(activity, sources.get(i), filteredConfigs.get(i), adListener, params, position);
                tmp.setNextLoader(loader);
                tmp = loader;
            }
        }
    }

    public void load() {
        if (destroyed.get()) {
            SdkLog.loge(AD_LOG_TAG, "AdWorker 已经执行destroy() 了");
            return;
        }
        // A cache hit skips the config request entirely.
        AdLoader2 cachedLoader = AdCache.getDefault().peekAdFromCache(position);
        if (cachedLoader == null) {
            SdkLog.logv(AD_LOG_TAG, position + "广告配置开始请求数据");
            AdConfigManager.getInstance(appContext).fetchPositionConfig(position, configListener);
        } else {
            SdkLog.logv(AD_LOG_TAG, "缓存没有过期， position: " + position);
            // toEntity binds the cached loader to this activity, params and listener before it
            // becomes the head.
            headLoader = cachedLoader.toEntity(activity, params, adListener);
            ThreadUtils2.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            });
        }
    }

    /**
     * Null params mean that neither cache option is on.
     */
    private boolean shouldUseCache() {
        return params != null && params.isUseCache();
    }

    private boolean shouldForceCache() {
        return params != null && params.isForceCache();
    }

    public AdSource getAdSource() {
        if (headLoader != null && headLoader.getSucceedLoader() != null) {
            return headLoader.getSucceedLoader().getSource();
        }
        return null;
    }

    /**
     * Delegates to the head of the chain; returns null before a chain exists and after destroy().
     */
    public AdLoader2 getSucceedLoader() {
        if (headLoader != null) {
            return headLoader.getSucceedLoader();
        }
        return null;
    }

    public String getPosition() {
        return position;
    }

    /**
     * 展示广告
     */
    public void show() {
        if (destroyed.get()) {
            return;
        }
        if (headLoader != null) {
            headLoader.show();
        }
    }

    /**
     * feed流广告数据
     */
    public NativeAdWrapper<?> getNativeADData() {
        return headLoader != null ? headLoader.getSucceedLoader() != null ? headLoader.getSucceedLoader().getNativeADData() : null : null;
    }

    public AdParams getParams() {
        return params;
    }

    /**
     * Sets the flag first so in-flight config callbacks return early. It then destroys the chain
     * and drops the activity and params; adListener and appContext stay set.
     */
    public void destroy() {
        destroyed.set(true);
        if (headLoader != null) {
            headLoader.destroy();
            headLoader = null;
        }
        activity = null;
        params = null;
    }
}
