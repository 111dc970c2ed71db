package com.obraren.hytechad.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.melsaro.sdk.AppDownloader;
import com.melsaro.sdk.LogUtils2;

import java.util.ArrayList;

/**
 * The landing page of a HongYi ad (interaction type 1). It loads the extra "url"; a download the
 * page starts goes to AppDownloader under "download_name" with the ad's download and install
 * tracking URLs ("start_download", "end_download", "start_install", "end_install").
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            LogUtils2.log("落地页链接为空");
            finish();
            return;
        }
        webView = new WebView(this);
        setContentView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                Uri uri = Uri.parse(link);
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                    return false;
                }
                // Other schemes belong to apps (deeplinks); they open only if an app takes them.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    LogUtils2.log("无法打开:" + link);
                }
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                String name = intent.getStringExtra("download_name");
                LogUtils2.log("落地页下载:" + downloadUrl);
                new AppDownloader(WebViewActivity.this, downloadUrl, name)
                        .setNotify(name, "下载中，请稍后...")
                        .startDownloadWithReport(list(intent, "start_download"), list(intent, "end_download"),
                                list(intent, "start_install"), list(intent, "end_install"));
            }
        });
        webView.loadUrl(url);
    }

    private static ArrayList<String> list(Intent intent, String key) {
        return intent.getStringArrayListExtra(key);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
