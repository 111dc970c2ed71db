/*
 * Image view that shows an optional promotion on the lock screen, driven by a config that is
 * fetched each time the view is attached to a window. When the config is open and has a time-range
 * string, the image is loaded. A click then launches the config's protocol, closes the host
 * Activity and records the click time for that range. If the user never clicks, onExit launches
 * the same protocol once when the caller invokes it on leaving. mIsDestroy, set on detach, stops a
 * late config reply from touching the view.
 */
package com.obraren.sceneadsdk.lockscreen.extra_display;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.melsaro.sdk.ConfigCallback;
import com.melsaro.sdk.ExtraDisplayModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsaro.sdk.ImageLoaderHelper;
import com.melsaro.sdk.LaunchHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 用于锁屏页面的额外的推广
 */

public class ExtraDisplayView extends AppCompatImageView {
    private ExtraDisplayModel mModel = new ExtraDisplayModel();
    /**
     * Null means nothing is pending for onExit. It is cleared after a click or after onExit fires.
     */
    private String mSkipProtocol;//退出时待跳转的协议
    private String mTimeRangeStr;//如果点击了，就记录点击的时间在当前的时间段
    private boolean mIsDestroy;

    public ExtraDisplayView(@NonNull Context context) {
        this(context, null);
    }

    public ExtraDisplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mModel.getConfig(new ConfigCallback<ExtraDisplayConfig>() {
            @Override
            public void onSuccess(final ExtraDisplayConfig data) {
                // The config reply can arrive after detach. Ignoring it then avoids loading an
                // image into a removed view.
                if (mIsDestroy)return;
                mTimeRangeStr = data.getTimeRangeStr();
                // Both conditions must hold; otherwise mSkipProtocol stays as it was and no click
                // listener is set.
                if (data.getOpen() == 1 && !TextUtils.isEmpty(mTimeRangeStr)) {
                    mSkipProtocol = data.getSkipProtocol();
                    ImageLoader.getInstance().displayImage(data.getImgLink(), ExtraDisplayView.this, ImageLoaderHelper.getDefaultOption());
                    setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Cleared first so that a later onExit does not launch the protocol a
                            // second time.
                            mSkipProtocol = null;
                            LaunchHelper.launch(getContext(), data.getSkipProtocol());
                            if (getContext() instanceof Activity) {
                                ((Activity) getContext()).finish();
                            }
                            // Uses the range read when the config arrived, so the click is counted
                            // against that time slot.
                            mModel.saveClickTime(getContext(), mTimeRangeStr);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    public void onExit() {
        //未点击过时，退出时跳转
        if (mSkipProtocol != null) {
            LaunchHelper.launch(getContext(), mSkipProtocol);
            mModel.saveClickTime(getContext(), mTimeRangeStr);
            // Cleared so that repeated onExit calls launch at most once.
            mSkipProtocol = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before the super call so that a config reply still in flight sees it.
        mIsDestroy = true;
        super.onDetachedFromWindow();
    }
}
