// Stand-in for the TuiA Fox ad SDK's landing page (not to be had): opens the ad's activity url in a WebView.
package com.selbevia.midunovel.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FoxActivity extends Activity {

    public static final String KEY_URL = "fox_url";
    public static final String KEY_TYPE = "fox_type";

    /** Opens url; type is the SDK's page kind, kept as an extra. */
    public static void starActivity(Context context, String url, int type) {
        Intent intent = new Intent(context, FoxActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
