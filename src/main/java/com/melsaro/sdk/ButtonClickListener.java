/*
 * Callback that receives the list index of a tapped action-bar button.
 */
package com.melsaro.sdk;

public interface ButtonClickListener {
    void onButtonClick(int position);
}
