// Stand-in for the Tencent TMS SDK (com.tmsdk), which is not to be had: the host's SDK configuration.
package com.tmsdk;

public abstract class AbsTMSConfig {
    public abstract String getServerAddress();
}
