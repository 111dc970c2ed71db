package com.melsaro.sdk;

/**
 * Told when the user taps refresh on the no-network dialog.
 */
public interface NoNetworkDialogListener {

    void onClickRefresh();
}
