// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: checks a served ad has what showing it needs.
package com.xm.sdk.ads.business;

import android.text.TextUtils;

import com.xm.sdk.ads.common.bean.Ads;

public class AdValidator {

    public static boolean isInvalid(Ads ads) {
        return ads == null || ads.getPic() == null || TextUtils.isEmpty(ads.getPic().getUrl()) || ads.getExtra() == null;
    }
}
