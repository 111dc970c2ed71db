/*
 * Holds an ad's requested width and height, where -1 means full width and -2 means auto height;
 * both are fixed after construction.
 */
package com.melsaro.sdk;

import androidx.annotation.Keep;

@Keep
public class AdSize {

    /**
     * 表示全屏的宽度
     */
    public static final int FULL_WIDTH = -1;

    /**
     * 表示自动扩展的高度
     */
    public static final int AUTO_HEIGHT = -2;

    private int width;
    private int height;

    public AdSize(int width,int height){
        this.height = height;
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
