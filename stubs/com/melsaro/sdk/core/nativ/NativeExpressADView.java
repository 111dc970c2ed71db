// Stand-in for the aggregator's own ad platform (Mercury) template feed view, which can't be had.
package com.melsaro.sdk.core.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a platform template feed ad is drawn in. */
public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }
}
