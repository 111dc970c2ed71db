package com.melsaro.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a route given as text: a path ("/web/CommonWebViewActivity") or a link whose path is the
 * route and whose query parameters become the extras ("app://host/web/CommonWebViewActivity?title=x").
 */
public class ArouterNavigator {

    public static void navigation(String jumpStr, Context context) {
        if (TextUtils.isEmpty(jumpStr)) {
            return;
        }
        try {
            Uri uri = Uri.parse(jumpStr);
            if (TextUtils.isEmpty(uri.getScheme())) {
                ARouter.getInstance().build(uri.getPath()).navigation(context);
            } else {
                ARouter.getInstance().build(uri).navigation(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
