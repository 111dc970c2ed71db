/*
 * A guide card that shows a tip naming the product's reward unit and passes clicks on its close
 * button to an optional listener. Its children are looked up only after inflation finishes, so it
 * must be built from a layout that contains the close button and the tip.
 */
package com.obraren.sceneadsdk.ad.loader.bqgame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsaro.sdk.ProductHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

public class BqGameExtraRewardGuideView extends RelativeLayout {

    private OnCloseBtnClickListener closeBtnClickListener;

    public BqGameExtraRewardGuideView(Context context) {
        this(context, null);
    }

    public BqGameExtraRewardGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation is done, which is why the wiring happens here and
        // not in the constructors.
        findViewById(R.id.close_btn).setOnClickListener(this::onCloseBtnClicked);
        TextView tipTextView = findViewById(R.id.tip);
        tipTextView.setText("连续玩游戏可获得XXXX，\nXXXX可以兑换现金哦~".replaceAll("XXXX", ProductHelper.getRewardUnit()));
    }

    @SensorsDataInstrumented
    private void onCloseBtnClicked(View view) {
        // A missing listener is allowed; the click is then only reported to analytics.
        if (closeBtnClickListener != null) {
            closeBtnClickListener.onCloseBtnClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public void setCloseBtnClickListener(OnCloseBtnClickListener closeBtnClickListener) {
        this.closeBtnClickListener = closeBtnClickListener;
    }

    public interface OnCloseBtnClickListener {
        void onCloseBtnClick();
    }

}
