package com.melsaro.sdk;

import wendu.dsbridge.CompletionHandler;

/**
 * Posted on the EventBus when a page asks for the app's launch status (getLaunchStatus); whoever
 * knows the status answers through the handler.
 */
public class LaunchStatusEvent {

    private final CompletionHandler completionHandler;

    public LaunchStatusEvent(CompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
    }

    public CompletionHandler getCompletionHandler() {
        return completionHandler;
    }
}
