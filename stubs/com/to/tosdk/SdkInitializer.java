// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: starts the SDK's modules after its context is up (here it only notes that it ran).
package com.to.tosdk;

public class SdkInitializer {

    static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
