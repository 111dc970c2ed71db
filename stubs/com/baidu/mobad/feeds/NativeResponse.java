// Stand-in for the Baidu mobads SDK internals the project's copied SDK classes call: only those members, no behaviour.
package com.baidu.mobad.feeds;

public interface NativeResponse {
    enum MaterialType {
        NORMAL, VIDEO
    }
}
