// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: told when the ad page handles the back key.
package com.selbevia.midunovel.nativead.listener;

public interface TmWebviewListener {
    void keyback();
}
