// Stand-in for the DSBridge library's DWebView (not served): a WebView that exposes one JS-callable object and answers calls through CompletionHandler.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.net.URLEncoder;

/**
 * The page calls {@code window._dsbridge.call(method, argsJson)}, where argsJson is
 * {@code {"data": <argument>, "_dscbstub": "<callback name>"}} (the stub only when the page passed a
 * callback). The method is looked up by name on the object given to setJavascriptInterface and must
 * carry @JavascriptInterface; it takes the argument as a JSONObject and, with a callback, a
 * CompletionHandler. A synchronous return value goes back as the string the call returns; an
 * asynchronous one calls {@code window["<callback name>"](value)} in the page.
 */
public class DWebView extends WebView {

    /** Name under which the bridge entry point is visible to the page. */
    public static final String BRIDGE_NAME = "_dsbridge";

    private static final String TAG = "DWebView";

    /** File choosers of WebView versions before 5.0, which WebChromeClient no longer declares. */
    public interface FileChooser {
        void openFileChooser(ValueCallback valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }

    private Object jsInterface;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new JsBridge(), BRIDGE_NAME);
    }

    /** The object whose @JavascriptInterface methods the page may call. */
    public void setJavascriptInterface(Object object) {
        jsInterface = object;
    }

    /** The entry point the page calls; also what a test drives in place of the page's script. */
    public class JsBridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            Object target = jsInterface;
            if (target == null) {
                Log.e(TAG, "no javascript interface set, call " + methodName + " dropped");
                return "";
            }
            try {
                JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
                JSONObject data = args.optJSONObject("data");
                String callback = args.optString("_dscbstub", null);
                Class<?> clz = target.getClass();
                Method method = null;
                if (callback != null) {
                    method = find(clz, methodName, JSONObject.class, CompletionHandler.class);
                }
                boolean async = method != null;
                if (method == null) {
                    method = find(clz, methodName, JSONObject.class);
                }
                if (method == null) {
                    Log.e(TAG, "no @JavascriptInterface method " + methodName + " on " + clz.getName());
                    return "";
                }
                Object result = async ? method.invoke(target, data, new Completion(callback))
                        : method.invoke(target, data);
                return result == null ? "" : String.valueOf(result);
            } catch (Exception e) {
                Log.e(TAG, "call " + methodName + " failed", e);
                return "";
            }
        }
    }

    private static Method find(Class<?> clz, String name, Class<?>... types) {
        try {
            Method method = clz.getMethod(name, types);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Answers one page callback by name. */
    private class Completion implements CompletionHandler<String> {
        private final String callback;

        Completion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(String retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send("", true);
        }

        @Override
        public void setProgressData(String value) {
            send(value, false);
        }

        private void send(String value, boolean last) {
            String encoded;
            try {
                encoded = URLEncoder.encode(value == null ? "" : value, "UTF-8").replace("+", "%20");
            } catch (Exception e) {
                encoded = "";
            }
            final String js = "javascript:try{window['" + callback + "'](decodeURIComponent('" + encoded + "'));"
                    + (last ? "delete window['" + callback + "'];" : "") + "}catch(e){}";
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(js, null);
                }
            });
        }
    }
}
