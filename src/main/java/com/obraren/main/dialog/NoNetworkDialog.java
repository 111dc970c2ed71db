/*
 * A dialog that tells the user there is no network and can only be closed through its refresh
 * image. Back presses and outside touches are both disabled. Tapping the image calls the
 * listener's onClickRefresh and then dismisses the dialog. getLayoutResource and init override
 * AnimationDialog to supply the layout and wire up the button.
 */
package com.obraren.main.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.melsaro.sdk.NoNetworkDialogListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.business.dialog.AnimationDialog;
import com.obraren.main.R;

public class NoNetworkDialog extends AnimationDialog {

	private NoNetworkDialogListener iNoNetworkCallBack;

	public NoNetworkDialog(@NonNull Context context, NoNetworkDialogListener iNoNetworkCallBack) {
		super(context);
		// With both cancel paths turned off, the refresh click is the only way the user can close
		// the dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		this.iNoNetworkCallBack = iNoNetworkCallBack;
	}

	public static void showNoNetworkDialog(Context context, NoNetworkDialogListener iNoNetworkCallBack) {
		// Each call creates a new dialog, so repeated calls show separate dialogs.
		NoNetworkDialog noNetworkDialog = new NoNetworkDialog(context, iNoNetworkCallBack);
		noNetworkDialog.show();
	}

	@Override
	public int getLayoutResource() {
		return R.layout.layout_no_network_dialog;
	}

	@Override
	public void init() {
		findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// 点击刷新，调用外面方法
				if (iNoNetworkCallBack != null) {
					// The listener is optional; with a null listener the tap still closes the
					// dialog.
					iNoNetworkCallBack.onClickRefresh();
				}
				// The dialog is dismissed after the callback whether or not a listener was set.
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
}
