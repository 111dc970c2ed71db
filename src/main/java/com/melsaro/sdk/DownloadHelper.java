package com.melsaro.sdk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads the APKs of direct (Zhike) ads with okdownload, one task per URL, and tells the
 * registered DownloadStateListeners (keyed by URL) of start, progress, pause, success and failure.
 * Task states use these codes: 1 pending, 6 started, 2 connected, 3 progress, -3 completed,
 * -2 paused, -1 error, 0 unknown.
 */
public class DownloadHelper {

    public static final int STATE_INVALID = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_PROGRESS = 3;
    public static final int STATE_STARTED = 6;
    public static final int STATE_COMPLETED = -3;
    public static final int STATE_PAUSED = -2;
    public static final int STATE_ERROR = -1;

    private static volatile DownloadHelper ins;

    private final Context context;
    private final Map<String, Entry> entries = new ConcurrentHashMap<>();
    private final List<DownloadStateListener> listeners = new CopyOnWriteArrayList<>();

    private static class Entry {
        DownloadTask task;
        volatile int state = STATE_INVALID;
        volatile long soFar;
        volatile long total;
        long lastProgressBytes;
        long lastProgressTime;
    }

    private DownloadHelper(Context context) {
        this.context = context.getApplicationContext();
        try {
            OkDownload.with();
        } catch (IllegalStateException notInitialised) {
            OkDownload.setSingletonInstance(new OkDownload.Builder(this.context).build());
        }
    }

    public static DownloadHelper getIns(Context context) {
        if (ins == null) {
            synchronized (DownloadHelper.class) {
                if (ins == null) {
                    ins = new DownloadHelper(context);
                }
            }
        }
        return ins;
    }

    public void registerDownloadListener(DownloadStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    /**
     * Starts (or resumes) the download of url. name is the app's name, shown nowhere here; a
     * finished file is downloaded again only when forceReDownload is set.
     */
    public void download(String url, String name, boolean forceReDownload) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Entry entry = entries.get(url);
        if (entry == null) {
            entry = new Entry();
            entries.put(url, entry);
        }
        entry.task = newTask(url, !forceReDownload);
        entry.state = STATE_PENDING;
        entry.task.enqueue(listener);
    }

    /**
     * Pauses the download of url; download() resumes it from where it stopped.
     */
    public void pause(String url) {
        Entry entry = entries.get(url);
        if (entry != null && entry.task != null) {
            entry.task.cancel();
        }
    }

    public static int getTaskState(String url) {
        Entry entry = entry(url);
        if (entry != null) {
            return entry.state;
        }
        return isDownloadFinish(url) ? STATE_COMPLETED : STATE_INVALID;
    }

    public static boolean isDownloadFinish(String url) {
        Entry entry = entry(url);
        // A download of this run is finished only when its task has ended: its file exists (and
        // looks complete to okdownload) while it is still being written.
        if (entry != null) {
            return entry.state == STATE_COMPLETED;
        }
        DownloadHelper helper = ins;
        if (helper == null || TextUtils.isEmpty(url)) {
            return false;
        }
        File file = helper.fileOf(url);
        return file.exists() && StatusUtil.isCompleted(url, file.getParent(), file.getName());
    }

    /** True while the download of url is queued or running. */
    public static boolean isDownloading(String url) {
        int state = getTaskState(url);
        return state == STATE_PENDING || state == STATE_STARTED || state == STATE_CONNECTED || state == STATE_PROGRESS;
    }

    public static long getSoFar(String url) {
        Entry entry = entry(url);
        return entry == null ? 0 : entry.soFar;
    }

    public static long getTotalSize(String url) {
        Entry entry = entry(url);
        return entry == null ? 0 : entry.total;
    }

    /** Percent done, 0 to 100. */
    public static int getProgress(String url) {
        Entry entry = entry(url);
        if (entry == null || entry.total <= 0) {
            return isDownloadFinish(url) ? 100 : 0;
        }
        return (int) (entry.soFar * 100 / entry.total);
    }

    /** The task's id (also the id of its notification). */
    public static int getDownloadId(String url) {
        Entry entry = entry(url);
        if (entry != null && entry.task != null) {
            return entry.task.getId();
        }
        return url == null ? 0 : url.hashCode() & 0x7fffffff;
    }

    public static String getDownloadPath(String url) {
        DownloadHelper helper = ins;
        return helper == null ? null : helper.fileOf(url).getAbsolutePath();
    }

    @Nullable
    private static Entry entry(String url) {
        DownloadHelper helper = ins;
        return helper == null || url == null ? null : helper.entries.get(url);
    }

    private DownloadTask newTask(String url, boolean passIfCompleted) {
        File file = fileOf(url);
        return new DownloadTask.Builder(url, file.getParentFile())
                .setFilename(file.getName())
                .setPassIfAlreadyCompleted(passIfCompleted)
                .setMinIntervalMillisCallbackProcess(300)
                .build();
    }

    /** The APK file of url: named by the URL's MD5 in the app's download directory. */
    private File fileOf(String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "zhike_download");
        }
        return new File(dir, md5(url) + ".apk");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(text.hashCode() & 0x7fffffff);
        }
    }

    private final DownloadListener1 listener = new DownloadListener1() {
        @Override
        public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
            Entry entry = entries.get(task.getUrl());
            if (entry != null) {
                entry.state = STATE_STARTED;
            }
            for (DownloadStateListener l : listeners) {
                l.onDownloadStart(task.getUrl());
            }
        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            Entry entry = entries.get(task.getUrl());
            if (entry != null) {
                entry.state = STATE_CONNECTED;
                entry.soFar = currentOffset;
                entry.total = totalLength;
                entry.lastProgressBytes = currentOffset;
                entry.lastProgressTime = System.currentTimeMillis();
            }
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            Entry entry = entries.get(task.getUrl());
            if (entry == null) {
                return;
            }
            entry.state = STATE_PROGRESS;
            entry.soFar = currentOffset;
            entry.total = totalLength;
            long now = System.currentTimeMillis();
            long speed = now > entry.lastProgressTime
                    ? (currentOffset - entry.lastProgressBytes) * 1000 / (now - entry.lastProgressTime) : 0;
            entry.lastProgressBytes = currentOffset;
            entry.lastProgressTime = now;
            int percent = getProgress(task.getUrl());
            for (DownloadStateListener l : listeners) {
                l.onDownloadProgressUpdate(task.getUrl(), percent, speed);
            }
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause,
                            @NonNull Listener1Assist.Listener1Model model) {
            Entry entry = entries.get(task.getUrl());
            String url = task.getUrl();
            if (cause == EndCause.COMPLETED) {
                if (entry != null) {
                    entry.state = STATE_COMPLETED;
                    entry.soFar = entry.total = task.getFile() != null ? task.getFile().length() : entry.total;
                }
                for (DownloadStateListener l : listeners) {
                    l.onDownloadSuccess(url);
                }
            } else if (cause == EndCause.CANCELED) {
                if (entry != null) {
                    entry.state = STATE_PAUSED;
                }
                for (DownloadStateListener l : listeners) {
                    l.onPause(url);
                }
            } else {
                if (entry != null) {
                    entry.state = STATE_ERROR;
                }
                SdkLog.loge("DownloadHelper", "download " + url + " ended: " + cause + " " + realCause);
                for (DownloadStateListener l : listeners) {
                    l.onDownloadFailed(url);
                }
            }
        }
    };
}
