// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: the app the SDK runs in (utilcodex's Utils).
package com.selbevia.midunovel.base.util;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class FoxBaseUtils {
    public static Application getApp() {
        return Utils.getApp();
    }
}
