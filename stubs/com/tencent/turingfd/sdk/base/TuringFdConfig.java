// Stand-in for the Tencent Turing device-fingerprint SDK (com.tencent.turingfd), which is not to be had: its configuration.
package com.tencent.turingfd.sdk.base;

import android.content.Context;

public class TuringFdConfig {

    final Context context;
    final String openId;
    final String metaData;
    final ITuringFdCallback callback;

    private TuringFdConfig(Builder builder) {
        this.context = builder.context;
        this.openId = builder.openId;
        this.metaData = builder.metaData;
        this.callback = builder.callback;
    }

    public static Builder newBuilder(Context context, String openId) {
        return new Builder(context, openId);
    }

    public static class Builder {
        private final Context context;
        private final String openId;
        private String metaData;
        private ITuringFdCallback callback;

        Builder(Context context, String openId) {
            this.context = context;
            this.openId = openId;
        }

        public Builder metaData(String metaData) {
            this.metaData = metaData;
            return this;
        }

        public Builder turingCallback(ITuringFdCallback callback) {
            this.callback = callback;
            return this;
        }

        public TuringFdConfig build() {
            return new TuringFdConfig(this);
        }
    }
}
