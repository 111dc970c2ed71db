package com.melsaro.sdk;

import android.content.Context;
import android.os.Build;

import com.obraren.hytechad.bean.Request;

/**
 * Builds the HongYi ad request for a position from the app and the device.
 */
public class RequestFactory {

    /**
     * A container size of 0 is sent as it is; the server then picks the creative's own size.
     */
    public static Request getDefaultRequest(String adPositionId, Context context, int adWidth, int adHeight) {
        return new Request(adPositionId, adWidth, adHeight, context.getPackageName(),
                DeviceUtils2.getAndroidId(context), Build.VERSION.RELEASE, Build.MODEL);
    }
}
