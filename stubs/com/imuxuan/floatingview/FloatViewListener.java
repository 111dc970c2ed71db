// Stand-in for the floating view library (com.imuxuan.floatingview): taps on and removal of the
// floating view.
package com.imuxuan.floatingview;

public interface FloatViewListener {
    void onClick(FloatingMagnetView magnetView);

    void onRemove(FloatingMagnetView magnetView);
}
