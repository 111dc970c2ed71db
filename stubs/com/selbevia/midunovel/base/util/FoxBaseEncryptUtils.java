// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: MD5 (utilcodex's EncryptUtils).
package com.selbevia.midunovel.base.util;

import com.blankj.utilcode.util.EncryptUtils;

public class FoxBaseEncryptUtils {
    public static String encryptMD5ToString(String data) {
        return EncryptUtils.encryptMD5ToString(data);
    }
}
