// Stand-in for the Baidu mobads SDK internals the project's copied SDK classes call: only those members, no behaviour.
package com.baidu.mobad.nativevideo;

import android.content.Context;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.h.b_2;

public class PatchVideoNative {

    public interface Listener {
        void onAdLoad(NativeResponse.MaterialType type);
    }

    private Context context;
    private Listener listener;
    private e response;
    private b_2 player;
    private RelativeLayout container;
    private boolean mute;

    public static void a(PatchVideoNative p, e response) {
        p.response = response;
    }

    public static void a(PatchVideoNative p) {
    }

    public static void a(PatchVideoNative p, NativeErrorCode code) {
    }

    public static void a(PatchVideoNative p, b_2 player) {
        p.player = player;
    }

    public static Listener b(PatchVideoNative p) {
        return p.listener;
    }

    public static e c(PatchVideoNative p) {
        return p.response;
    }

    public static Context d(PatchVideoNative p) {
        return p.context;
    }

    public static boolean e(PatchVideoNative p) {
        return p.mute;
    }

    public static b_2 f(PatchVideoNative p) {
        return p.player;
    }

    public static RelativeLayout g(PatchVideoNative p) {
        return p.container;
    }

    public static void h(PatchVideoNative p) {
    }

    public static void i(PatchVideoNative p) {
    }

    public static void j(PatchVideoNative p) {
    }
}
