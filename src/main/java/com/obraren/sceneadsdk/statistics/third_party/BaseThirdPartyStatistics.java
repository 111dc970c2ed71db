package com.obraren.sceneadsdk.statistics.third_party;

import com.melsaro.sdk.TestHostConfig;

/**
 * Base of the product statistics uploaders, which post events to a fixed statistics host.
 */
public abstract class BaseThirdPartyStatistics implements IThirdPartyStatistics {

    /**
     * The test address with its host replaced by the test host saved through TestHostConfig (the
     * debug host setting), when one is saved; otherwise the address as given.
     */
    protected static String testHostUrl(String url) {
        String host = TestHostConfig.getInstance().getTestNetAddress();
        if (host == null || host.isEmpty()) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        if (pathStart < 0) {
            return host;
        }
        return (host.endsWith("/") ? host : host + "/") + url.substring(pathStart + 1);
    }
}
