/*
 * Reports a finished request with a server code, ad ids and a JceStruct payload.
 */
package com.melsaro.sdk;

import tmsdk.wup.taf.jce.JceStruct;

public interface FinishCallback {

  void onFinish(int serverCode, int adType, int adSrcId, int adBlockId, JceStruct jceStruct);
}
