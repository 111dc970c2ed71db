// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: the ad page's app download: the page offered a download, then okdownload's start, progress and end.
package com.selbevia.midunovel.nativead.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

public interface TmDownloadListener {
    void taskInit(String url);

    void taskStart(@NonNull DownloadTask task);

    void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes);

    void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause);
}
