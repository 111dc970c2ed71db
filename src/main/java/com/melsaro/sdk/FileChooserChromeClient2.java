/*
 * WebChromeClient that forwards each file-picker request from the page to a FileChooserCallback.
 * Both openFileChooser overloads, which take a single-Uri callback, go to openFileChooserCallBack,
 * and the capture argument is dropped. onShowFileChooser hands its multi-Uri callback to
 * showFileChooserCallBack.
 */
package com.melsaro.sdk;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

/**
 * 文件选择的 ChromeClient
 */
public class FileChooserChromeClient2 extends WebChromeClient implements DWebView.FileChooser {
    private FileChooserCallback listener;

    public FileChooserChromeClient2(FileChooserCallback listener) {
        this.listener = listener;
    }

    @Override
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        listener.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        listener.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        listener.showFileChooserCallBack(filePathCallback);
        // Returning true tells WebView the request is taken, so the callback's owner must answer
        // filePathCallback, passing null if the user cancels.
        return true;
    }

    public interface FileChooserCallback {
        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
        void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType);
    }
}
