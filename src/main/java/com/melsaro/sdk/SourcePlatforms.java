/*
 * Platform names, used both as provider cache keys and as item source types.
 */
package com.melsaro.sdk;

public interface SourcePlatforms {
    interface Names {
        String SELF = "self";
        String YOUMI = "youmi";
        String LEDIAN = "ledian";
    }
}
