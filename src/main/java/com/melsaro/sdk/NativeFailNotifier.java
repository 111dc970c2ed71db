/*
 * Runnable that, when run, calls onNativeFail with LOAD_AD_FAILED on the object BaiduNative.a
 * returns for the held outer instance's this$0.
 */
package com.melsaro.sdk;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;

public class NativeFailNotifier implements Runnable {
    final BaiduNative.a_2 outer;

    public NativeFailNotifier(BaiduNative.a_2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        BaiduNative.a(this.outer.this$0).onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
    }
}
