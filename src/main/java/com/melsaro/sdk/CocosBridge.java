/*
 * Routes script calls to a bound handler object by reflection. call looks up a declared method by
 * name that takes a JSONObject, plus a CompletionHandler when a callId is given, and returns the
 * method's result as a string. Callback results go back to script by queueing an evaluation of
 * callId('encoded value') on the GL view's thread. bindBridge must run before call, and recycle
 * clears both static references.
 */
package com.melsaro.sdk;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Description：CocosJS -> Java -> JS
 */
@Keep
public class CocosBridge {

    private static final String BRIDGE_NAME = "CocosBridgeHandle";

    private static Object bridgeObject;
    private static GLSurfaceView glView;

    public static void bindBridge(Object bridge,GLSurfaceView view) {
        CocosBridge.bridgeObject = bridge;
        glView = view;
    }

    /**
     * Returns an empty string when nothing is bound, the name is empty, params is not valid JSON,
     * no matching method exists, or the invoked method throws.
     */
    public static String call(String methodName, String params,String callId) {
        if (bridgeObject == null || TextUtils.isEmpty(methodName)) {
            return "";
        }
        Class clz = bridgeObject.getClass();
        String result = "";
        try {
            boolean withCallback = !TextUtils.isEmpty(callId);
            JSONObject paramObj = new JSONObject(params);
            Method method;
            if (withCallback) {
                try {
                    // getDeclaredMethod sees only methods declared on the bound object's own
                    // class, not inherited ones. If the two-argument form is absent, the
                    // one-argument form is used and no callback is passed.
                    method = clz.getDeclaredMethod(methodName, JSONObject.class, CompletionHandler.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    method = clz.getDeclaredMethod(methodName, JSONObject.class);
                    withCallback = false;
                }
            } else {
                method = clz.getDeclaredMethod(methodName, JSONObject.class);
            }
            // Allows private handler methods to be invoked as well.
            method.setAccessible(true);
            Object resultObj;
            if (withCallback) {
                resultObj = method.invoke(bridgeObject,paramObj, new CompletionHandler<String>() {
                    @Override
                    public void complete(String s) {
                        sendResult(s, true);
                    }

                    @Override
                    public void complete() {
                        sendResult("", true);
                    }

                    @Override
                    public void setProgressData(String s) {
                        sendResult(s, false);
                    }

                    private void sendResult(String s, boolean isComplete) {
                        try{
                            // URLEncoder turns spaces into '+', and these are swapped for %20, so
                            // 'a b' is sent as 'a%20b' rather than 'a+b'.
                            String value = s == null ? "" : URLEncoder.encode(s, "UTF-8");
                            // JS callback named by callId, invoked with the URL-encoded result
                            String js = String.format("%s('%s')", callId, value.replaceAll("\\+", "%20"));
                            if(glView != null) {
                                // Evaluation is queued on the GL thread and skipped once recycle
                                // has cleared the view.
                                glView.queueEvent(()->evalJs(js));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @SensorsDataInstrumented
                    private void evalJs(String js) {
                        ProviderManager.getInstance().getCocosService().cocos2dxJavascriptJavaBridgeEvalString(js);
                        SensorsDataAutoTrackHelper.trackTabHost(js);
                    }
                });
            } else {
                resultObj = method.invoke(bridgeObject,paramObj);
            }
            // A void method or a null return yields an empty string; otherwise toString is used,
            // so true becomes "true".
            if(resultObj == null) {
                resultObj = "";
            }
            result = resultObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void recycle() {
        bridgeObject = null;
        glView = null;
    }
}
