/*
 * Android service whose onBind hands every client the same LocalBinder, created once per service
 * instance; LocalBinder declares no members of its own.
 */
package com.melsaro.sdk.downloads;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.melsaro.sdk.DownloadListener2;

/**
 * 资源下载服务
 */

public class BSDownloadService extends Service {
    private boolean running = false;
    /**
     * Anonymous DownloadListener2 that overrides nothing.
     */
    private DownloadListener2 listener = new DownloadListener2() {
    };

    public BSDownloadService() {

    }

    private LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    class LocalBinder extends Binder {

    }
}
