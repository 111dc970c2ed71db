/*
 * Singleton hub for the offer wall. It loads ads, routes downloads to per-platform providers, and
 * passes download and points events on to registered listeners. loadAd always asks the SELF
 * provider, drops ads whose package is on OfferwallManager's filter list, posts the result to the
 * UI thread and keeps the remaining list for install reporting. The first download call registers
 * the download source and install receiver once, then dispatches by the item's source type. Event
 * callbacks run listeners under a read lock, while registration takes the write lock.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class OfferwallManager2 implements DownloadStateListener, PointsEarnListener {

    /**
     * Application context of the first getIns caller; used to create providers, register sources
     * and look up OfferwallManager.
     */
    private Context context;
    private volatile static OfferwallManager2 instance;

    /**
     * One cached provider per platform name, filled lazily by getProvider.
     */
    private Map<String, AdProvider> providers = Collections.synchronizedMap(new HashMap<String, AdProvider>());

    /**
     * Plain lists, created on first registration and null until then; downloadListeners is guarded
     * by downloadLock and pointsListeners by pointsLock.
     */
    private List<DownloadStateListener> downloadListeners;
    private List<PointsEarnListener> pointsListeners;

    /**
     * 加载到的app，下载成功时用于上报安装事件
     */
    private List<DownloadItem> checkAppSummarys = new CopyOnWriteArrayList<>();

    /**
     * Read locks let dispatches run together, and a write lock waits for them. A listener must not
     * register or unregister inside its own callback, because a thread holding the read lock
     * cannot take the write lock.
     */
    private ReadWriteLock downloadLock = new ReentrantReadWriteLock();
    private ReadWriteLock pointsLock = new ReentrantReadWriteLock();


    private OfferwallManager2(Context context) {
        this.context = context.getApplicationContext();
    }

    private void initInstallReceiver() {
        SceneAdSdk.registerInstallReceiver();
    }

    /**
     * Double-checked locking on the volatile instance; only the first caller's context is used.
     */
    public static OfferwallManager2 getIns(Context context) {
        if (instance == null) {
            synchronized (OfferwallManager2.class) {
                if (instance == null) {
                    instance = new OfferwallManager2(context);
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the stored list instead of appending to it; a null list leaves the previous one in
     * place.
     */
    private void setCheckAppSummarys(List<DownloadItem> checkApps) {
        if (checkApps == null) {
            return;
        }

        checkAppSummarys.clear();
        checkAppSummarys.addAll(checkApps);
    }

    public List<DownloadItem> getCheckAppSummarys() {
        return checkAppSummarys;
    }

    /**
     * Set by the first download after the source and install receiver are registered; it is read
     * inside the synchronized download, so registration runs once.
     */
    private static volatile boolean initialized;

    /**
     * Always loads from the SELF provider, whatever source types the returned items carry.
     */
    public void loadAd(int pageNum, int pageSize, final AdLoadListener2 listener) {
        getProvider(context, SourcePlatforms.Names.SELF).loadAd(pageNum, pageSize, new AdLoadListener2() {
            @Override
            public void onLoadStart() {
                // Start is forwarded on the provider's calling thread, while success and failure
                // are posted to the UI thread.
                if (listener != null) {
                    listener.onLoadStart();
                }
            }

            @Override
            public void onLoadSuccess(List<DownloadItem> ads) {
                // Items whose package is in the filter list are dropped. Packages a, b and c with
                // filter [b] leave a and c, and a null filter keeps all of them.
                List<String> filterpackageNames = OfferwallManager.getsIns(context).getFilterpackageNames();
                final List<DownloadItem> filterList = new ArrayList<>();
                for (DownloadItem file: ads) {
                    String packageName = file.getPackageName();
                    if (filterpackageNames != null && filterpackageNames.contains(packageName)) {
                    } else {
                        filterList.add(file);
                    }
                }
                if (listener != null) {
                    ThreadUtils2.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // filterList is built fresh for each call, and setCheckAppSummarys
                            // copies its items, so later loads do not change what this listener
                            // receives.
                            listener.onLoadSuccess(filterList);
                        }
                    });
                }
                // Stored even without a listener, so onDownloadSuccess can still match downloads
                // against the last loaded apps.
                setCheckAppSummarys(filterList);
            }

            @Override
            public void onLoadFail(final String msg) {
                if (listener != null) {
                    ThreadUtils2.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadFail(msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Synchronized so that one-time initialization and provider lookup do not interleave between
     * concurrent downloads; a null activity or item is ignored.
     */
    public synchronized void download(Activity activity, DownloadItem downloadItem) {
        if (activity == null || downloadItem == null) {
            return;
        }

        if (!initialized) {
            registerSources();
            initInstallReceiver();
            initialized = true;
        }

        // Providers are created with the application context, not the Activity.
        Context appContext = activity.getApplicationContext();
        // 下载
        getProvider(appContext, downloadItem.getSourceType()).download(activity, downloadItem);
    }

    /**
     * Creates and caches a provider the first time a type is requested. The factory maps SELF to
     * OfferwallAdLoader and any other name to NoopAdProvider.
     */
    private AdProvider getProvider(Context context, String type) {
        if (providers.get(type) == null) {
            providers.put(type, ProviderFactory.getProviderWithPlatformName(context, type));
        }

        return providers.get(type);
    }

    /**
     * True before any registration, when the list is null, and after every listener has been
     * removed.
     */
    private boolean isDownloadListenerListEmpty() {
        return downloadListeners == null || downloadListeners.isEmpty();
    }

    public void registerDownloadStateChange(DownloadStateListener downloadStateListener) {
        downloadLock.writeLock().lock();
        try {
            if (downloadListeners == null) {
                downloadListeners = new ArrayList<>();
            }

            // Duplicates (by equals) are ignored, so a listener is called once per event however
            // often it registers.
            if (!downloadListeners.contains(downloadStateListener)) {
                downloadListeners.add(downloadStateListener);
            }
        } finally {
            downloadLock.writeLock().unlock();
        }
    }

    public void unRegisterDownloadStateChange(DownloadStateListener downloadListener) {
        downloadLock.writeLock().lock();
        try {
            // Nothing to remove; the finally block still releases the write lock.
            if (isDownloadListenerListEmpty()) {
                return;
            }
            downloadListeners.remove(downloadListener);
        } finally {
            downloadLock.writeLock().unlock();
        }
    }

    private void registerSources() {
        // Passes this manager to a new DownloadSource2 and registers that source with the stored
        // application context.
        new DownloadSource2(this).registerToSource(context);
    }

    public void registerPointsEarnCallback(PointsEarnListener pointsEarnListener) {
        pointsLock.writeLock().lock();
        try {
            if (pointsListeners == null) {
                pointsListeners = new ArrayList<>();
            }
            // Same duplicate rule as for download listeners.
            if (!pointsListeners.contains(pointsEarnListener)) {
                pointsListeners.add(pointsEarnListener);
            }
        } finally {
            pointsLock.writeLock().unlock();
        }
    }

    public void unRegisterPointsEarnCallback(PointsEarnListener pointsEarnListener) {
        pointsLock.writeLock().lock();
        try {
            // Removing before any registration does nothing.
            if (pointsListeners != null) {
                pointsListeners.remove(pointsEarnListener);
            }
        } finally {
            pointsLock.writeLock().unlock();
        }
    }

    @Override
    public void onDownloadStart(String url) {
        // The read lock is held while listeners run, so registrations wait until the dispatch
        // ends.
        downloadLock.readLock().lock();
        try {
            if (isDownloadListenerListEmpty()) {
                return;
            }

            for (DownloadStateListener listener : downloadListeners) {
                listener.onDownloadStart(url);
            }
        } finally {
            downloadLock.readLock().unlock();
        }

    }

    @Override
    public void onDownloadProgressUpdate(String url, int progress, long speed) {
        downloadLock.readLock().lock();
        try {
            if (isDownloadListenerListEmpty()) {
                return;
            }

            for (DownloadStateListener listener : downloadListeners) {
                listener.onDownloadProgressUpdate(url, progress, speed);
            }
        } finally {
            downloadLock.readLock().unlock();
        }
    }

    @Override
    public void onDownloadSuccess(String url) {
        downloadLock.readLock().lock();
        try {
            // Returning here ends the whole method, so the install report below runs only when at
            // least one download listener is registered.
            if (isDownloadListenerListEmpty()) {
                return;
            }

            for (DownloadStateListener listener : downloadListeners) {
                listener.onDownloadSuccess(url);
            }
        } finally {
            downloadLock.readLock().unlock();
        }

        List<DownloadItem> apps = getCheckAppSummarys();

        if (apps == null || apps.isEmpty()) {
            return;
        }

        for (DownloadItem app : apps) {
            // String.valueOf turns a null url into a string instead of throwing. For SELF items
            // the task id is the download URL, so the callback's url matches it.
            if (String.valueOf(url).equals(app.getDownloadTaskId())) {
                // Reports only the first matching app, with a value of 0; the loop then stops.
                OfferwallManager.getsIns(context).staticOfferWallEvent("安装应用",
                        app.getPackageName(), app.getAppName(), 0);
                break;
            }
        }
    }

    @Override
    public void onPause(String url) {

    }

    @Override
    public void onDownloadFailed(String url) {
        downloadLock.readLock().lock();
        try {
            if (isDownloadListenerListEmpty()) {
                return;
            }

            for (DownloadStateListener listener : downloadListeners) {
                listener.onDownloadFailed(url);
            }
        } finally {
            downloadLock.readLock().unlock();
        }
    }

    @Override
    public void onPointsEarn(String packageName) {
        pointsLock.readLock().lock();
        try {
            // Only a null list is checked; an empty list just runs no callbacks.
            if (pointsListeners == null) {
                return;
            }

            for (PointsEarnListener pointsEarnListener : pointsListeners) {
                pointsEarnListener.onPointsEarn(packageName);
            }
        } finally {
            pointsLock.readLock().unlock();
        }
    }
}
