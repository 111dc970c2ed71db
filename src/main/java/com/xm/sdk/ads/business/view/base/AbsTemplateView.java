/*
 * Base view for template ads that, while attached to a window, polls on the main thread until the
 * subclass reports the ad as exposed. It forwards resume, pause, focus and exposure events to a
 * single ViewCallback. Attaching, or finishing a temporary detach, starts the check loop and fires
 * onResumed. Detaching, or starting a temporary detach, stops the loop and fires onPaused. The
 * loop runs through a WeakHandler that holds this view weakly; checkScheduled decides whether a
 * queued check still counts, and detachedFlag keeps resume and pause calls alternating.
 */
package com.xm.sdk.ads.business.view.base;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.my.sxg.core_framework.utils.CoreUtils;
import com.xm.sdk.ads.open.api.template.IWSTemplateAd;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一个View是一个广告“模版”，所有通过模版设计的广告样式统一称为 “模版广告”
 * 挂载到窗口后会定时检查曝光状态，并把生命周期回调给 ViewCallback
 */
public abstract class AbsTemplateView<T extends IWSTemplateAd.AdTemplateInteractionListener, VIEW extends View> extends FrameLayout implements WeakHandler.MessageCallback {
    // 收到这条消息，说明需要检查广告Ava时间了
    protected static final int MSG_CHECK_EXPOSURE = 1000_000;
    protected static final float VISIBLE_RATIO = 0.75f;
    protected static final float PARTIAL_VISIBLE_RATIO = 0.6f;
    /**
     * NativeTemplateView uses this as the retry interval, in milliseconds, between exposure
     * checks.
     */
    protected static final long DEFAULT_EXPOSED_TIME = 500;

    /**
     * Messages run on the main looper and reach dispatchMessage only while this view is still
     * reachable. The handler is public, so anything else posted to it is also wiped by
     * removeCallbacksAndMessages(null).
     */
    public final Handler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Starts true so the first attach fires onResumed; getAndSet lets onResumed and onPaused fire
     * only on a real change of state.
     */
    private final AtomicBoolean detachedFlag = new AtomicBoolean(true);
    private ViewCallback viewCallback;
    /**
     * True while a check message is queued or due; dispatchMessage drops a check that arrives
     * after this was cleared.
     */
    private boolean checkScheduled;

    public AbsTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AbsTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    public AbsTemplateView(@NonNull Context context) {
        this(context, null);
    }

    public AbsTemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Gives the view 0 by 0 layout params so it takes no space; it runs from the constructor, and
     * subclass constructors call it again.
     */
    protected void initLayout() {
        //占位，不显示
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (null != viewCallback) {
            viewCallback.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onCountdownTick();
        notifyResumed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the check loop first; cancelCountdown below clears messages again only when a
        // callback is set and the view was resumed.
        startCountdown();
        cancelCountdown();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        cancelCountdown();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        onCountdownTick();
        notifyResumed();
    }

    private void notifyResumed() {
        if (detachedFlag.getAndSet(false)) {
            if (null != viewCallback) {
                viewCallback.onResumed();
            }
        }
    }

    /**
     * Acts only on the resumed-to-paused change, firing onPaused and clearing queued checks. With
     * no callback set, only the flag flips and queued checks stay in place.
     */
    private void cancelCountdown() {
        if (!detachedFlag.getAndSet(true)) {
            if (null != viewCallback) {
                viewCallback.onPaused();
                startCountdown();
            }
        }
    }

    /**
     * 开始曝光检查
     */
    private void onCountdownTick() {
        if (!checkScheduled) {
            checkScheduled = true;
            // Sends the first check at once; later ones are re-posted from dispatchMessage.
            handler.sendEmptyMessage(MSG_CHECK_EXPOSURE);
        }
    }

    private void startCountdown() {
        if (checkScheduled) {
            // Removes every pending message and runnable on this handler, not just exposure
            // checks.
            handler.removeCallbacksAndMessages(null);
            checkScheduled = false;
        }
    }

    @Override
    public final void dispatchMessage(Message msg) {
        if (CoreUtils.isNull(msg)) {
            return;
        }

        switch (msg.what) {
            case MSG_CHECK_EXPOSURE:
                // 检查所处的状态：已经取消，那么直接返回
                if (!checkScheduled) {
                    return;
                }

                if (isExposed()) {
                    // 检查点通过，不需要再检查了
                    startCountdown();
                    if (null != viewCallback) {
                        viewCallback.onExposed();
                    }
                } else {
                    // Example: with a 500 ms interval and the view first passing isExposed on the
                    // third check, onExposed fires about 1000 ms after attach.
                    handler.sendEmptyMessageDelayed(MSG_CHECK_EXPOSURE, getAvaExposedTime());
                }
                break;
        }
    }

    protected void setOnViewCallBack(ViewCallback viewCallBack) {
        this.viewCallback = viewCallBack;
    }

    /**
     * 判断是否已曝光
     *
     * @return true：已曝光
     */
    protected abstract boolean isExposed();

    /**
     * 获取间隔时间
     *
     * @return 时间ms
     */
    protected abstract long getAvaExposedTime();

    public interface ViewCallback {
        void onResumed();

        void onWindowFocusChanged(boolean isHasWindowFocus);

        void onPaused();

        void onExposed();
    }
}
