// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: holds the Turing open-id ticket the SDK sends with its requests.
package com.to.tosdk;

public class ToastUtils {
    public static String openIdTicket;
}
