// Stand-in for the Baidu mobads SDK internals the project's copied SDK classes call: only those members, no behaviour.
package com.baidu.mobad.feeds;

import java.util.List;

public class BaiduNative {

    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode code);

        void onNativeLoad(List<NativeResponse> responses);
    }

    private BaiduNativeNetworkListener listener;

    /** The request listener of a BaiduNative. */
    public static BaiduNativeNetworkListener a(BaiduNative baiduNative) {
        return baiduNative.listener;
    }

    /** A request in flight; this$0 is the BaiduNative it belongs to. */
    public static class a_2 {
        public BaiduNative this$0;
    }
}
