/*
 * Player callback that relays each of its three events to a separate static hook on the
 * PatchVideoNative held by the setup task that created it.
 */
package com.melsaro.sdk;

import com.baidu.mobad.nativevideo.PatchVideoNative;

class PatchVideoPlayerListener implements com.baidu.mobads.h.a_2 {

    final PatchVideoSetupTask task;

    PatchVideoPlayerListener(PatchVideoSetupTask task){
        this.task = task;
    }

    @Override
    public void a() {
        PatchVideoNative.h(task.patchVideo);
    }

    @Override
    public void b() {
        PatchVideoNative.i(task.patchVideo);
    }

    @Override
    public void c() {
        PatchVideoNative.j(task.patchVideo);
    }
}
