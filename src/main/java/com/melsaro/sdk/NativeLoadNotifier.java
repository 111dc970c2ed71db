/*
 * Runnable that, when run, passes the list captured at construction to onNativeLoad on the object
 * BaiduNative.a returns for the held outer instance's this$0.
 */
package com.melsaro.sdk;

import com.baidu.mobad.feeds.BaiduNative;

import java.util.List;

public class NativeLoadNotifier implements Runnable {
    final BaiduNative.a_2 outer;

    final List list;

    public NativeLoadNotifier(BaiduNative.a_2 outer, List list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run() {
        BaiduNative.a(this.outer.this$0).onNativeLoad(this.list);
    }
}
