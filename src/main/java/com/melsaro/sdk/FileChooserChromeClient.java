/*
 * Forwards each file-chooser request from the web view to a FileChooserCallback. The ValueCallback
 * is handed over, and the listener supplies the chosen files through it.
 */
package com.melsaro.sdk;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserChromeClient extends WebChromeClient implements DWebView.FileChooser {

    /**
     * It is called without a null check in every chooser method.
     */
    private FileChooserCallback listener;

    public FileChooserChromeClient(FileChooserCallback listener) {
        this.listener = listener;
    }

    /**
     * This variant passes a raw ValueCallback to the listener as ValueCallback<Uri>, together with
     * the accept type.
     */
    @Override
    public void openFileChooser(android.webkit.ValueCallback callback, java.lang.String accept) {
        listener.openFileChooserCallBack(callback,accept);
    }

    /**
     * The capture value is dropped; only the accept type reaches the listener.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        listener.openFileChooserCallBack(callback, acceptType);
    }

    /**
     * Returning true claims the request, so the listener must later invoke the callback.
     * fileChooserParams is not forwarded.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
        listener.showFileChooserCallBack(callback);
        return true;
    }

    public interface FileChooserCallback{

        void openFileChooserCallBack(ValueCallback<Uri> callback, String accept);

        void showFileChooserCallBack(ValueCallback<Uri[]> callback);
    }
}
