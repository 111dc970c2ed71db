/*
 * A floating game guide that starts hidden and shows a reward progress bar with a pending count. A
 * presenter drives it: every touch-down anywhere in the layout asks the presenter to add progress,
 * and a click on the progress area asks it to open the reward. The presenter pushes progress,
 * count and visibility back through the view methods. Detaching destroys both the presenter and
 * the progress helper.
 */
package com.obraren.sceneadsdk.ad.loader.bqgame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.sdk.BaoQuGameManager;
import com.melsaro.sdk.DensityUtils;
import com.melsaro.sdk.GameGuidePresenter;
import com.melsaro.sdk.GameGuidePresenterImpl;
import com.melsaro.sdk.GameGuideView;
import com.melsaro.sdk.ProgressHelper;
import com.melsaro.sdk.ViewUtils;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news.detail.view.RewardProgressView;

public class GameGuideLayout extends RelativeLayout implements GameGuideView {

    private ProgressHelper progressHelper;
    private TextView countText;
    private RewardProgressView progressBar;
    private View progressContainer;
    private GameGuidePresenter presenter;

    public GameGuideLayout(@NonNull Context context) {
        this(context, null);
    }

    public GameGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout stays hidden until the presenter enables it through setEnable.
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.scenesdk_bq_game_guide_layout, this, true);
        progressBar = findViewById(R.id.progress_bar);
        countText = findViewById(R.id.count_tv);
        initProgressBar();
        // The presenter is created last, after the views it may update have been found.
        presenter = new GameGuidePresenterImpl(this);
    }

    private void initProgressBar() {
        progressContainer = findViewById(R.id.progress_container);
        progressHelper = new ProgressHelper(progressContainer);
        progressHelper.setPaddings(2, 2, 2, 2);
        progressHelper.setClickListener(new ProgressHelper.OnProgressClickListener() {
            @Override
            public void onclick(View v) {
                // The null check matters after detach, when the presenter field has been cleared.
                if (presenter != null) {
                    presenter.openReward();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN counts, so a tap or drag adds progress once. The normal dispatch result
        // is still returned, so children keep receiving touches.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && presenter != null) {
            presenter.addProgressSlowly();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setProgress(float progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void updateRewardCount(int rewardOpenStatus) {
        countText.setText(rewardOpenStatus + "");
        // Example: a count of 2 shows "2" and, if no coin is attached yet, adds one spinning coin.
        // A later 3 keeps that coin, and 0 removes it.
        if (rewardOpenStatus >= 1) {
            if (progressBar.getExtraView() == null) {
                ImageView coin = new ImageView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(36.0F), DensityUtils.dip2px(36.0F));
                coin.setLayoutParams(layoutParams);
                coin.setImageResource(R.drawable.sceneadsdk_news_redpack_icon);

                // Swings between -10 and 10 degrees about the coin's centre, 300 ms each way,
                // reversing forever.
                RotateAnimation animation = new RotateAnimation(-10, 10,
                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setDuration(300);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                coin.startAnimation(animation);
                progressBar.setExtraView(coin);
            }
        } else {
            progressBar.setExtraView(null);
        }
    }

    @Override
    public void setEnable(boolean enable) {
        this.setVisibility(enable ? VISIBLE : GONE);
        // The extra-reward tip appears only on the first enable ever recorded by the manager.
        // Recording it right after inflating keeps the stub, which leaves the view tree once
        // inflated, from being inflated again.
        if (enable && !BaoQuGameManager.getInstance().hadShowGuideExtraGuide()) {
            ViewStub extraGuideStub = findViewById(R.id.guide_tip_view);
            final BqGameExtraRewardGuideView guideTipView = (BqGameExtraRewardGuideView) extraGuideStub.inflate();
            guideTipView.setCloseBtnClickListener(() -> hideGuideView(guideTipView));
            BaoQuGameManager.getInstance().recordHadShowExtraGuide();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            // Nulling the presenter makes later touches and progress clicks do nothing. It is not
            // recreated if the layout is attached again.
            presenter.destroy();
            presenter = null;
        }
        if (progressHelper != null) {
            progressHelper.destroy();
        }
    }

    private static void hideGuideView(BqGameExtraRewardGuideView guideTipView) {
        ViewUtils.hide(guideTipView);
    }

}
