// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: the web view that shows an ad page. A download the page starts is kept as its
// download URL and offered through the TmDownloadListener; the back key goes to the TmWebviewListener.
package com.selbevia.midunovel.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbevia.midunovel.nativead.listener.TmDownloadListener;
import com.selbevia.midunovel.nativead.listener.TmWebviewListener;

public class AdWebView extends WebView {

    private String mDownloadUrl;
    private TmDownloadListener tmDownloadListener;
    private TmWebviewListener tmWebviewListener;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                mDownloadUrl = url;
                if (tmDownloadListener != null) {
                    tmDownloadListener.taskInit(url);
                }
            }
        });
    }

    public String getmDownloadUrl() {
        return mDownloadUrl;
    }

    public void setTmDownloadListener(TmDownloadListener listener) {
        this.tmDownloadListener = listener;
    }

    public void setTmWebviewListener(TmWebviewListener listener) {
        this.tmWebviewListener = listener;
    }

    /** The back key while the page shows. */
    void onKeyBack() {
        if (tmWebviewListener != null) {
            tmWebviewListener.keyback();
        }
    }
}
