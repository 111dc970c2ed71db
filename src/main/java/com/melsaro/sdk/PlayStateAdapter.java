/*
 * No-op PlayStateListener, so callers override only the callback they need.
 */
package com.melsaro.sdk;

public class PlayStateAdapter implements PlayStateListener{

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
