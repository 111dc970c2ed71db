/*
 * Runnable that first reports the loaded item's material type to the listener from b, skipping
 * this when that listener is null. It then creates a new view object from d, stores it, and
 * configures it with e. Next it adds the view to the layout from g at full width and height.
 * Finally it attaches a PatchVideoPlayerListener and passes in the loaded item cast to
 * XAdVideoResponse.
 */
package com.melsaro.sdk;

import android.widget.RelativeLayout;

import com.baidu.mobad.nativevideo.PatchVideoNative;
import com.baidu.mobad.nativevideo.XAdVideoResponse;

public class PatchVideoSetupTask implements Runnable {

    final PatchVideoNative patchVideo;

    public PatchVideoSetupTask(PatchVideoNative patchVideo) {
        this.patchVideo = patchVideo;
    }

    @Override
    public void run() {
        if (PatchVideoNative.b(patchVideo) != null) {
            PatchVideoNative.b(patchVideo).onAdLoad(PatchVideoNative.c(patchVideo).getMaterialType());
        }

        PatchVideoNative.a(patchVideo,new com.baidu.mobads.h.b_2(PatchVideoNative.d(patchVideo)));
        PatchVideoNative.f(patchVideo).a(PatchVideoNative.e(patchVideo));
        PatchVideoNative.g(patchVideo).addView(PatchVideoNative.f(patchVideo),new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        PatchVideoNative.f(patchVideo).a(new PatchVideoPlayerListener(this));
        // This cast requires c(patchVideo) to be an XAdVideoResponse; any other type throws
        // ClassCastException.
        PatchVideoNative.f(patchVideo).a((XAdVideoResponse) PatchVideoNative.c(patchVideo));
    }
}
