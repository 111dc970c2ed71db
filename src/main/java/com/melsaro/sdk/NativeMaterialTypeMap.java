/*
 * Holds one int per MaterialType ordinal: VIDEO maps to 1, NORMAL to 2, and every other slot stays
 * 0.
 */
package com.melsaro.sdk;

import com.baidu.mobad.feeds.NativeResponse;

public class NativeMaterialTypeMap {
    public static final int[] $SwitchMap$com$baidu$mobad$feeds$NativeResponse$MaterialType = new int[NativeResponse.MaterialType.values().length];

    static {
        // Catching NoSuchFieldError lets the class still load if a constant is absent at runtime;
        // that slot then stays 0.
        try {
            $SwitchMap$com$baidu$mobad$feeds$NativeResponse$MaterialType[NativeResponse.MaterialType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$mobad$feeds$NativeResponse$MaterialType[NativeResponse.MaterialType.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
