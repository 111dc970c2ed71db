package com.melsaro.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Loads one piece of data of type T for an image load and reports it through a DataCallback.
 * cancel stops an unfinished fetch. cleanup releases resources and runs after the load, whether it
 * succeeded, failed or was cancelled.
 */
public interface DataFetcher<T> {

    /**
     * A callback used to return data from a {@link com.melsaro.sdk.DataFetcher}.
     *
     * @param <T> The type of data that was obtained.
     */
    interface DataCallback<T> {
        /**
         * Called with the loaded data.
         *
         * @param data The loaded data.
         */
        void onDataReady(@Nullable T data);

        /**
         * Called when the load fails.
         *
         * @param e a non-null {@link java.lang.Exception} indicating why the load failed.
         */
        void onLoadFailed(@NonNull Exception e);
    }

    /**
     * Loads the data and passes it to the given callback.
     */
    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

    /**
     * Cleanup or recycle any resources used by this data fetcher.
     */
    void cleanup();

    /**
     * Returns the class of the data this fetcher will attempt to obtain.
     */
    @NonNull
    Class<T> getDataClass();

    /**
     * Returns the {@link DataSource} this fetcher will return data from.
     */
    @NonNull
    DataSource getDataSource();

    /**
     * Attempt to cancel this fetch.
     */
    void cancel();
}
