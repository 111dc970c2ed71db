/*
 * Runnable that gets the preroll slot through the ad context and resizes it only when a slot
 * exists and its state is PLAYING; in every other case it does nothing.
 */
package com.melsaro.sdk;

import com.baidu.mobad.video.XAdContext;
import com.baidu.mobads.interfaces.IXAdConstants4PDK;
import com.baidu.mobads.interfaces.IXAdProd;

public class PrerollResizeTask implements Runnable {

    final XAdContext adContext;

    public PrerollResizeTask(XAdContext adContext) {
        this.adContext = adContext;
    }

    @Override
    public void run() {
        IXAdProd prod = XAdContext.a(adContext).retrievePrerollAdSlot();
        if (prod != null && prod.getSlotState() == IXAdConstants4PDK.SlotState.PLAYING) {
            prod.resize();
        }

    }

}
