/*
 * Load callback for a PatchVideoNative. A non-empty list passes its first item to the video object
 * and then calls its one-argument hook; a null or empty list reports LOAD_AD_FAILED, and an error
 * callback passes its code through.
 */
package com.melsaro.sdk;

import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.nativevideo.PatchVideoNative;

import java.util.List;

public class PatchVideoLoadListener implements com.baidu.mobad.nativevideo.a_2.a_3 {

    final PatchVideoNative patchVideo;

    public PatchVideoLoadListener(PatchVideoNative patchVideo) {
        this.patchVideo = patchVideo;
    }

    @Override
    public void a(List<com.baidu.mobad.nativevideo.e> paramList) {
        // Only index 0 is used, and any further entries are ignored.
        if (paramList!= null && paramList .size() > 0) {
            PatchVideoNative.a(patchVideo,paramList.get(0));
            PatchVideoNative.a(patchVideo);
        } else {
            PatchVideoNative.a(patchVideo,NativeErrorCode.LOAD_AD_FAILED);
        }
    }

    @Override
    public void a(NativeErrorCode errorCode) {
        PatchVideoNative.a(patchVideo,errorCode);
    }
}
