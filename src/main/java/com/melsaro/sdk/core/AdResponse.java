package com.melsaro.sdk.core;

/**
 * Base of a Mercury ad request's result: when the ads arrived (reported with the exposure as
 * __RESPONSE_TIME__).
 */
public class AdResponse {
    /** Time the ads arrived, in epoch milliseconds; 0 until then. */
    public long responseTime;
}
