// Stand-in for the Baidu mobads SDK internals the project's copied SDK classes call: only those members, no behaviour.
package com.baidu.mobad.nativevideo;

import com.baidu.mobad.feeds.NativeResponse;

public interface e {
    NativeResponse.MaterialType getMaterialType();
}
