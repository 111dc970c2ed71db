// Stand-in for the Baidu mobads SDK internals the project's copied SDK classes call: only those members, no behaviour.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.view.View;

public class XAdNativeResponse implements NativeResponse {

    public interface ClickHandler {
        void handleClick(View view, Object instanceInfo, int position, Object requestParameters);
    }

    private ClickHandler clickHandler;
    private Object instanceInfo;
    private Object requestParameters;

    public static void a(XAdNativeResponse response, Context context) {
    }

    public static Object a(XAdNativeResponse response) {
        return response.instanceInfo;
    }

    public static Object b(XAdNativeResponse response) {
        return response.requestParameters;
    }

    public static ClickHandler c(XAdNativeResponse response) {
        return response.clickHandler;
    }
}
