/*
 * Button listener that closes the dialog and records the click with the analytics helper, in that
 * order; it makes no calls on the stored response.
 */
package com.melsaro.sdk;

import android.content.DialogInterface;

import com.baidu.mobad.feeds.XAdNativeResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NativeDialogDismissListener implements DialogInterface.OnClickListener {

    final XAdNativeResponse response;

    public NativeDialogDismissListener(XAdNativeResponse response) {
        this.response = response;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
