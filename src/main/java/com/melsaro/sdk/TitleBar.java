/*
 * Holds a title string; newTitleBar builds an instance with it already set.
 */
package com.melsaro.sdk;

public class TitleBar {
    public String title;

    public TitleBar() {
    }

    public static TitleBar newTitleBar(String title) {
        TitleBar titleBar = new TitleBar();
        titleBar.title = title;
        return titleBar;
    }
}
