package com.melsaro.sdk;

/**
 * What a daily extra reward container asks of the dialog that hosts it.
 */
public interface RewardDialogCallback {
    /** Closes the dialog. */
    void requestClose();

    /** Whether the dialog popped up by itself (rather than from a tap). */
    boolean isAutoPop();

    /** Opens a recommended module from its launch JSON. */
    void handleJump(String protocol);

    /** Finishes the page the dialog is shown over. */
    void finishPage();
}
