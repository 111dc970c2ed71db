// Stand-in for the GDT (qq.e) ad SDK: only the members the project calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.StandInGdt;

import adstandin.StandInAds;

/** Template ad view: render() answers onRenderSuccess; exposure when attached, click when tapped. */
public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        StandInAds.whenTapped(StandInGdt.fill(this, posId), () -> listener.onADClicked(this));
        StandInAds.whenShown(this, () -> listener.onADExposure(this));
    }

    public void render() {
        StandInAds.post(() -> listener.onRenderSuccess(this));
    }

    public void destroy() {
    }
}
