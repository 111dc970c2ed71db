// Stand-in for the GDT (qq.e) ad SDK: only the members the project calls.
package com.qq.e;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.io.File;

import adstandin.StandInAds;

/** What the GDT stand-ins share: the request check, the ad view and an app ad's download. */
public final class StandInGdt {
    private StandInGdt() {
    }

    /** The error for an empty position id, or null when the request can be served. */
    public static AdError check(String posId) {
        return StandInAds.noCodeId(posId) ? new AdError(StandInAds.ERROR_NO_CODE_ID, StandInAds.ERROR_NO_CODE_ID_MSG) : null;
    }

    public static String title(String posId) {
        return StandInAds.title("GDT", posId);
    }

    /** Downloads the advertised app where GDT keeps its downloads (external cache, com_qq_e_download/apk). */
    public static void download(Context context, String posId) {
        StandInAds.download(new File(context.getExternalCacheDir(), "com_qq_e_download/apk"), posId, null, null);
    }

    /** Puts a plain ad view into the container. */
    public static View fill(ViewGroup container, String posId) {
        Context context = container.getContext();
        View ad = StandInAds.adView(context, title(posId));
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return ad;
    }
}
