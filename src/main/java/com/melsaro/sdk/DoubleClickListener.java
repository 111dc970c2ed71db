/*
 * Detects a double tap by counting ACTION_DOWN events and firing the callback when two of them
 * fall less than intervalMillis apart.
 */
package com.melsaro.sdk;

import android.view.MotionEvent;
import android.view.View;

public class DoubleClickListener implements View.OnTouchListener {
     private int clickCount;

    private final int intervalMillis;

    private long firstClickTime;

    private long secondClickTime;

    /**
     * This may be null; a detected double tap then still resets the counters but notifies nobody.
     */
    private DoubleClickCallback callback;

    public DoubleClickListener(DoubleClickCallback callback) {
        this.clickCount = 0;
        this.firstClickTime = 0;
        this.secondClickTime = 0;
        this.intervalMillis = 1000;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only downs count; other actions pass through but are still consumed by the true return.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            if (1 == clickCount) {
                firstClickTime = System.currentTimeMillis();
            } else if (2 == clickCount) {
                secondClickTime = System.currentTimeMillis();
                // E.g. downs at 0 and 800 ms: 800 < 1000 fires and resets. Downs at 0 and 1500:
                // the second down becomes the new first with count 1, so a third down at 2100
                // fires.
                if(secondClickTime - firstClickTime < intervalMillis) {
                    if(callback != null){
                        callback.onDoubleClick();
                    }
                    clickCount = 0;
                    firstClickTime = 0;
                } else{
                    clickCount = 1;
                    firstClickTime = secondClickTime;
                }
                secondClickTime = 0;
            }
        }
        // Consuming every event means the view's own onTouchEvent is not called for them.
        return true;
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
