/*
 * A debug-only frame layout that inflates R.layout.debug_item and turns its test_mode_switch text
 * view into the entry point for debug tools. Tapping the label builds a DebugMenuPresenter for the
 * activity behind this view's context and shows it. Long-pressing opens DebugMenuLauncher instead.
 * The label reads "H5" followed by DebugMenuPresenter.getCurrentHost().
 */
package com.obraren.main.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.sdk.ActivityUtils;
import com.melsaro.sdk.DebugMenuLauncher;
import com.melsaro.sdk.DebugMenuPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.main.R;

public class DebugItem extends FrameLayout {

	public DebugItem(@NonNull Context context) {
		this(context, null);
	}

	public DebugItem(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DebugItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		inflate(getContext(), R.layout.debug_item, this);

		TextView testMode = (TextView) findViewById(R.id.test_mode_switch);
		// The fade to half opacity is animated, so the label dims shortly after construction
		// rather than at once.
		testMode.animate().alpha(0.5f);
		testMode.setVisibility(VISIBLE);
		testMode.setText("H5" + DebugMenuPresenter.getCurrentHost());
		testMode.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				DebugMenuLauncher.newInstance(ActivityUtils.getActivityByContext(getContext()));
				// Returning false leaves the long press unconsumed, so releasing the finger can
				// still fire the click listener below as well.
				return false;
			}
		});

		testMode.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// A new presenter is built on every tap, using the activity resolved from this
				// view's context.
				DebugMenuPresenter debugMenuPresenter = new DebugMenuPresenter(ActivityUtils.getActivityByContext(getContext()));
				debugMenuPresenter.show();
				// The click is reported to Sensors Data after the menu has been shown.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
}
