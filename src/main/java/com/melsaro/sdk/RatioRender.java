/*
 * Stores the width-to-height ratio for subclasses; it stays 0 until setRatio is called.
 */
package com.melsaro.sdk;

public abstract class RatioRender implements AdRender {

    /**
     * 宽高比
     */
    float ratio;



    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
