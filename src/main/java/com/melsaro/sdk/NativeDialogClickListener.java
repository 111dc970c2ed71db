/*
 * Closes the dialog on a button click, calls XAdNativeResponse's static a with the response and
 * context, passes the stored view and position along with a(response) and b(response) to
 * handleClick on the object returned by c(response), and then reports the click to the analytics
 * helper.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.mobad.feeds.XAdNativeResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NativeDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * All four fields are final and set once, so each click on this listener passes the same view
     * and position.
     */
    final XAdNativeResponse response;

    final Context context;

    final View view;

    final int position;

    public NativeDialogClickListener(XAdNativeResponse response, Context context, View view, int position) {
        this.response = response;
        this.context = context;
        this.view = view;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        XAdNativeResponse.a(response, context);
        XAdNativeResponse.c(response).handleClick(view, XAdNativeResponse.a(response), position, XAdNativeResponse.b(response));
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
