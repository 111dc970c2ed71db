/*
 * Tip shown when the wheel's attempts for this round are used up, pointing the user to the idiom
 * game. It is full screen and cannot be dismissed by back or by touching outside. The close button
 * only dismisses, while the jump button opens the idiom game through IdiomAnswerLaunchHandle and
 * then dismisses.
 */
package com.obraren.sceneadsdk.wheel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melsaro.sdk.BaseDialog;
import com.melsaro.sdk.IdiomAnswerLaunchHandle;
import com.melsaro.sdk.SceneAdSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

/**
 * 次数用完后引导去玩成语游戏的提示弹框
 */
public class WheelIdiomTipDialog extends BaseDialog implements View.OnClickListener {

    public WheelIdiomTipDialog(Context context) {
        super(context, R.style.TranslucentDialog, R.layout.scenesdk_wheel_idiom_tip_dialog_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreenWindow();

        String userUnit = SceneAdSdk.getParams().getRewardUnit();

        // The sentence is split over two text views, with the first line ending mid-word. The
        // second line is HTML so the reward unit shows in a highlight color, and an empty unit
        // falls back to 现金豆.
        Spanned tipText = Html.fromHtml(String.format("语游戏，赚取更多<font color=\"#F74A29\">%s</font>",
                TextUtils.isEmpty(userUnit) ? "现金豆" : userUnit));
        TextView tvContentFirstLine = findViewById(R.id.tv_content_first_line);
        tvContentFirstLine.setText("本场次数已用完，建议去玩成");
        TextView tvContentSecondLine = findViewById(R.id.tv_content_second_line);
        tvContentSecondLine.setText(tipText);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.tv_jump_idiom_btn).setOnClickListener(this);
    }

    private void setFullScreenWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sceneAdSdk_close) {
            dismiss();
        }
        if (id == R.id.tv_jump_idiom_btn){
            // The game is launched from the dialog's context before the dialog is dismissed.
            IdiomAnswerLaunchHandle.launchIdiomAnswer(getContext());
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
