/*
 * Builds a provider for a platform name: SELF gets an OfferwallAdLoader, and every other name gets
 * a NoopAdProvider.
 */
package com.melsaro.sdk;

import android.content.Context;

public class ProviderFactory {
    public static AdProvider getProviderWithPlatformName(Context context, String platform) {
        switch (platform) {
            case SourcePlatforms.Names.SELF:
                return new OfferwallAdLoader(context);
            default:
                return new NoopAdProvider(context);
        }
    }


}
