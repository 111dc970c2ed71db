// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: a global listener of coin rewards (ToSdk keeps them; nothing is called on them here).
package com.melsaro.sdk;

public interface CoinListener {
}
