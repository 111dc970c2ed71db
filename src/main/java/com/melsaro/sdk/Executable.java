/*
 * Contract for an object that runs when execute is called.
 */
package com.melsaro.sdk;

public interface Executable {
    void execute();
}
