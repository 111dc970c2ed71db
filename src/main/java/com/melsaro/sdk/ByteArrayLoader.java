/*
 * Glide model loader that serves in-memory byte arrays as either a ByteBuffer or an InputStream.
 * Each factory builds a loader around a DataDecoder for its output type. buildLoadData pairs a key
 * on the array with a ByteArrayFetcher, and the fetcher hands the decoded data straight to the
 * callback when Glide calls loadData. Nothing is read from disk or network, so the data is
 * reported as LOCAL, and cleanup and cancel have nothing to release.
 */
package com.melsaro.sdk;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    private final DataDecoder<Data> dataDecoder;

    /**
     * Decodes byte arrays into a Data type.
     *
     * @param <Data> The type of data that will be returned.
     */
    public interface DataDecoder<Data> {
        Data decode(byte[] model);

        /**
         * Must name the type that decode returns, because the fetcher reports it to Glide as its
         * data class.
         */
        Class<Data> getDataClass();
    }

    public ByteArrayLoader(DataDecoder<Data> dataDecoder) {
        this.dataDecoder = dataDecoder;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height, @NonNull Options options) {
        // Arrays use identity for equals and hashCode, so two arrays with the same contents get
        // different keys, and only the same array instance hits the same cache entry.
        return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, dataDecoder));
    }

    @Override
    public boolean handles(@NonNull byte[] model) {
        // Every byte array is accepted; an empty one gives an empty buffer or stream.
        return true;
    }

    public static class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @NonNull
        @Override
        public ModelLoader<byte[], ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new DataDecoder<ByteBuffer>() {
                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer decode(byte[] model) {
                    // ByteBuffer.wrap shares the array instead of copying it, so changes made to
                    // the bytes later show through the buffer.
                    return ByteBuffer.wrap(model);
                }
            });
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory<byte[], InputStream> {

        @NonNull
        @Override
        public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new DataDecoder<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream decode(byte[] model) {
                    // ByteArrayInputStream likewise reads from the given array directly.
                    return new ByteArrayInputStream(model);
                }
            });
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * One fetcher is made per load. loadData decodes on the calling thread and reports through
     * onDataReady; it has no failure path of its own.
     */
    static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final byte[] bytes;
        private final DataDecoder<Data> decoder;

        /**
         * @param model A byte array to be loaded from.
         */
        ByteArrayFetcher(byte[] model, DataDecoder<Data> decoder) {
            bytes = model;
            this.decoder = decoder;
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return decoder.getDataClass();
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data came from the device rather than from a remote source.
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull DataCallback<? super Data> callback) {
            callback.onDataReady(decoder.decode(bytes));
        }
    }
}
