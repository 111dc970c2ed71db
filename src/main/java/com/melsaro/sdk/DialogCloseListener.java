package com.melsaro.sdk;

/**
 * Told when a dialog was closed by one of its buttons.
 */
public interface DialogCloseListener {
    void closed();
}
