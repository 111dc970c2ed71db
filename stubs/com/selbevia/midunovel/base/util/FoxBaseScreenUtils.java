// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: screen orientation (utilcodex's ScreenUtils).
package com.selbevia.midunovel.base.util;

import com.blankj.utilcode.util.ScreenUtils;

public class FoxBaseScreenUtils {
    public static boolean isPortrait() {
        return ScreenUtils.isPortrait();
    }
}
