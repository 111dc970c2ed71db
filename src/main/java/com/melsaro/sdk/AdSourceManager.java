package com.melsaro.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one AdSource per platform key of the position config (adPlatform). Keys are matched
 * case-sensitively, like LoaderFactory's.
 */
public class AdSourceManager {

    private static volatile AdSourceManager instance;

    private final Map<String, AdSource> sources = new HashMap<>();

    private AdSourceManager() {
        register(new CsjAdapter());
        register(new GdtAdapter());
        register(new KuaiShouAdapter());
        register(new MobvistaAdapter());
        register(new TongWanAdapter());
        register(new TuiaFoxAdapter());
        register(new Tuia2Adapter());
        register(new HuDongAdapter());
        register(new HongYiAdapter());
        register(new YiXuanAdapter());
        register(new CommonAdAdapter());
        register(new EmptyAdapter());
    }

    public static AdSourceManager getInstance() {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager();
                }
            }
        }
        return instance;
    }

    private void register(AdSource source) {
        sources.put(source.getSourceType(), source);
    }

    /**
     * The source for a platform key, or null for an unknown or null key.
     */
    public AdSource getAdSource(String adPlatform) {
        if (adPlatform == null) {
            return null;
        }
        return sources.get(adPlatform);
    }
}
