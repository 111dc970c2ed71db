// Stand-in for the Baidu mobads SDK internals the project's copied SDK classes call: only those members, no behaviour.
package com.baidu.mobad.video;

import com.baidu.mobads.interfaces.IXAdProd;

public class XAdContext {

    public interface AdManager {
        IXAdProd retrievePrerollAdSlot();
    }

    private AdManager adManager;

    public static AdManager a(XAdContext context) {
        return context.adManager;
    }
}
