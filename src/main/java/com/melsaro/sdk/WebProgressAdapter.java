/*
 * No-op WebProgressListener, so a caller can extend it and override only the callbacks it needs.
 */
package com.melsaro.sdk;

public class WebProgressAdapter implements WebProgressListener {
    @Override
    public void onComplete() {

    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onStartInnerJump(String url) {

    }
}
