/*
 * Full-screen, non-cancelable dialog that hosts a ChoseItemAnimView card animation. The caller
 * passes the chosen card view to show(View), and onStart then hands it to the animation. Lottery
 * results are forwarded through onLotterySuccess or onLotteryFail. The dialog closes when the
 * animation reports onCardClose.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.luck_reversal.view.ChoseItemAnimView;

public class LuckReversalPlayDialog extends BaseDialog implements ChoseItemAnimView.CardAnimViewListener {

    private ChoseItemAnimView cardView;
    private View targetView;

    public LuckReversalPlayDialog(Activity context) {
        super(context, R.style.SceneSdkCustomDialog50,R.layout.scenesdk_lucky_reversal_play_dialog);
        // Neither outside taps nor the back key close it; back is passed on only when the
        // animation does not intercept it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow();
        FrameLayout container = findViewById(R.id.container);
        cardView = new ChoseItemAnimView(activity);
        // -1 is MATCH_PARENT, so the animation fills the container.
        container.addView(cardView,-1, -1);
        cardView.setCardAnimViewListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already run, so cardView exists. A plain show() without the View reuses the
        // last targetView, which is null the first time.
        cardView.onChoseItem(targetView);
    }

    private void configureWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window fills the screen and is shifted down by the status bar height.
        lp.y = ScreenUtils.getStatusBarHeight(getContext().getResources());
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    public void show(View targetView) {
        // Must be set before super.show(), because showing calls onStart, which reads it.
        this.targetView = targetView;
        super.show();
    }

    @Override
    public void onCardClose() {
        dismiss();
    }

    public void destroy() {
        if (cardView != null)
            cardView.destroy();
    }

    public void onLotterySuccess() {
        if (cardView != null) {
            cardView.onLotterySuccess();
        }
    }

    public void onLotteryFail() {
        if (cardView != null) {
            cardView.onLotteryFail();
        }
    }

    @Override
    public void onBackPressed() {
        if (cardView != null && cardView.interceptBackPressed()) return;
        super.onBackPressed();
    }
}
