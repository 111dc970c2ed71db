// Stand-in for the Tencent Turing device-fingerprint SDK (com.tencent.turingfd), which is not to be had: its callback.
package com.tencent.turingfd.sdk.base;

public interface ITuringFdCallback {
    void a(long value);

    void b(long value);

    void a(long first, long second);
}
