/*
 * Dialog shown when no ad is available, with a close button and a try-again button. Both buttons
 * do the same thing: they dismiss the dialog and then notify the optional DialogCloseListener, so
 * the caller decides what happens next.
 */
package com.obraren.sceneadsdk.wheel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melsaro.sdk.BaseDialog;
import com.melsaro.sdk.DialogCloseListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

public class NoneAdvertisementDialog extends BaseDialog implements View.OnClickListener{
    private DialogCloseListener listener = null;
    public NoneAdvertisementDialog(Context context) {
        super(context, R.layout.scene_ad_sdk__none_advertisement_dialog);

        setCanceledOnTouchOutside(false);
    }

    /**
     * The one-argument constructor leaves the listener null, which is why onClick checks it before
     * calling.
     */
    public NoneAdvertisementDialog(Context context, DialogCloseListener listener) {
        super(context,R.layout.scene_ad_sdk__none_advertisement_dialog);

        this.listener = listener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogWidth();

        bindClickListeners();
    }

    /**
     * Fixed width from a dimension resource and a height that wraps the content, applied after
     * super.onCreate has set up the window.
     */
    private void setDialogWidth(){
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getContext().getResources().getDimensionPixelSize(R.dimen.sceneadsdk_winning_dialog_width);//设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void bindClickListeners(){
        findViewById(R.id.sceneAdSdk_noneAdDialogClose).setOnClickListener(this);
        findViewById(R.id.sceneAdSdk_noneAdDialogAgain).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismissal happens before the callback, so the listener runs with the dialog already
        // closed.
        dismiss();

        if (listener != null){
            listener.closed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
