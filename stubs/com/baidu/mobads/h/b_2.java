// Stand-in for the Baidu mobads SDK internals the project's copied SDK classes call: only those members, no behaviour.
package com.baidu.mobads.h;

import android.content.Context;
import android.widget.RelativeLayout;

import com.baidu.mobad.nativevideo.XAdVideoResponse;

public class b_2 extends RelativeLayout {
    public b_2(Context context) {
        super(context);
    }

    public void a(boolean mute) {
    }

    public void a(a_2 listener) {
    }

    public void a(XAdVideoResponse response) {
    }
}
