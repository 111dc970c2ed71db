// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: opens what an ad's click leads to: its deeplink when allowed and an app takes it, else its landing page.
package com.xm.sdk.ads.business.base.ad_open;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.my.sxg.core_framework.log.SdkLogger;
import com.xm.sdk.ads.common.bean.Ads;

public class AdOpenHelper {

    public static boolean openAd(Context context, Ads ads, boolean supportDeepLink) {
        if (context == null || ads == null) {
            return false;
        }
        if (supportDeepLink && !TextUtils.isEmpty(ads.getDeepLink()) && open(context, ads.getDeepLink())) {
            return true;
        }
        return !TextUtils.isEmpty(ads.getClickUrl()) && open(context, ads.getClickUrl());
    }

    private static boolean open(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            SdkLogger.e("openAd " + url + " : " + e);
            return false;
        }
    }
}
