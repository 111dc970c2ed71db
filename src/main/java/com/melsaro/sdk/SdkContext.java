package com.melsaro.sdk;

/**
 * Holds the login hook type of SceneAdParams; everything else of the SDK's context is SceneAdSdk.
 */
public class SdkContext {

    /**
     * The host's way to open its login page, handed to the SDK in SceneAdParams.
     */
    public interface GotoLoginHandler {
    }
}
