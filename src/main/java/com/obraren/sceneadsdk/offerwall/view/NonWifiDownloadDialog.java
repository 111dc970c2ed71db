/*
 * Asks for confirmation before a download and, on approval, starts it. The base dialog constructor
 * supplies the layout, and onCreate wires the cancel and confirm buttons to this dialog's onClick.
 * setData must run before confirm is tapped, because that path downloads the stored item and then
 * reads its package and app name for the event report.
 */
package com.obraren.sceneadsdk.offerwall.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melsaro.sdk.BaseDialog;
import com.melsaro.sdk.DownloadItem;
import com.melsaro.sdk.OfferwallManager2;
import com.melsaro.sdk.OfferwallManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

public class NonWifiDownloadDialog extends BaseDialog implements View.OnClickListener {
    private DownloadItem downloadInfo;
    /**
     * Kept because the download call needs an Activity; the cast made on confirm fails if this
     * dialog was built with any other kind of context.
     */
    private Context dialogContext;
    public NonWifiDownloadDialog(Context context) {
        super(context, R.layout.sceneadsdk_activity_non_wifi_download);
        this.dialogContext=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_download_btn).setOnClickListener(this);
    }


    public void setData(DownloadItem data){
        this.downloadInfo = data;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok_download_btn) {
            OfferwallManager2.getIns(getContext()).download((Activity) dialogContext,downloadInfo);
            dismiss();
            OfferwallManager.getsIns(getContext()).staticOfferWallEvent("下载应用",downloadInfo.getPackageName(),downloadInfo.getAppName(),0);
        }else if (id == R.id.cancel_btn){
            dismiss();
        }
        // Reached on every click, matched or not, so each tap is reported to the analytics
        // tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
