// Stand-in for the Baidu mobads SDK internals the project's copied SDK classes call: only those members, no behaviour.
package com.baidu.mobad.nativevideo;

import com.baidu.mobad.feeds.NativeResponse;

public class XAdVideoResponse implements e {
    @Override
    public NativeResponse.MaterialType getMaterialType() {
        return NativeResponse.MaterialType.VIDEO;
    }
}
