/*
 * Shared registry that looks up ARouter service providers by path and caches each result, with
 * typed getters for the account, app, push, main and Cocos services. It also holds the
 * AppBuildConfig, and getAppBuildConfig returns null until setAppBuildConfig has been called.
 */
package com.melsaro.sdk;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

public class ProviderManager {

    /**
     * Marked volatile so that double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile ProviderManager instance;

    private HashMap<String, IProvider> providerCache;

    public AppBuildConfig iAppBuildConfig;

    public static ProviderManager getInstance() {
        if (instance == null) {
            synchronized (ProviderManager.class) {
                if (instance == null) {
                    instance = new ProviderManager();
                }
            }
        }
        return instance;
    }

    public ProviderManager() {
        providerCache = new HashMap<>();
    }

    public AccountProvider getAccountProvider() {
        return this.provide("/account/provider/AccountServiceImp");
    }

    public AppProvider getAppProvider() {
        return this.provide("/app/provider/AppService");
    }

    public PushService getPushService() {
        return this.provide("/push/provider/PushProviderService");
    }

    public MainProvider getMainService() {
        return this.provide("/mall/provider/MainService");
    }

    public CocosProvider getCocosService(){
        return this.provide("/cocos/provider/CocosService");
    }

    public <T extends IProvider> T provide(String providerPath) {
        if (TextUtils.isEmpty(providerPath)) {
            return null;
        }

        T t = null;
        if (providerCache.containsKey(providerPath)) {
            // The cast is unchecked: a wrong type for the path only fails with ClassCastException
            // where the caller uses the result.
            t = (T) providerCache.get(providerPath);
        } else {
            try {
                // A null result is cached too, so later calls for the path return null without
                // asking ARouter again; if navigation throws, nothing is cached and the next call
                // retries.
                t = (T) ARouter.getInstance().build(providerPath).navigation();
                providerCache.put(providerPath, t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    /**
     * 设置BuildConfig
     */
    public void setAppBuildConfig(AppBuildConfig buildConfig){
        iAppBuildConfig = buildConfig;
    }

    public AppBuildConfig getAppBuildConfig(){
        return iAppBuildConfig;
    }
}
