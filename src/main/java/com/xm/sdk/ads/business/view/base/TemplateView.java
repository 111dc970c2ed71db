/*
 * Generic base for template ad views that adds an ad id, slot, typed interaction listener and
 * position. Each is set through a setter that returns this view as VIEW for chaining. Public click
 * and touch registration is blocked and only logs an error, so subclasses must attach handlers
 * through the protected internal methods. createLayoutParams turns the slot's accepted express
 * size into layout params for the ad content.
 */
package com.xm.sdk.ads.business.view.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.my.sxg.core_framework.utils.CoreUtils;
import com.xm.ads.R;
import com.xm.sdk.ads.business.base.ErrorLogger;
import com.xm.sdk.ads.common.utils.ViewUtils;
import com.xm.sdk.ads.open.api._native.AdSlot;
import com.xm.sdk.ads.open.api.template.IWSTemplateAd;

public abstract class TemplateView<T extends IWSTemplateAd.AdTemplateInteractionListener, VIEW extends View> extends AbsTemplateView<T, VIEW> {
    public String adId;
    public AdSlot adSlot;
    protected T interactionListener;
    protected int position;

    public TemplateView(@NonNull Context context) {
        this(context, null);
    }

    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    @Override
    protected void initLayout() {
        //占位，不显示
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    /**
     * Example: an accepted size of 320.7 by 250.2 gives 320 by 250. A width of 320 with height 0
     * gives a product of 0, so the MATCH_PARENT params are kept, as they are when adSlot is null
     * or isFitParent is true.
     */
    protected FrameLayout.LayoutParams createLayoutParams(boolean isFitParent) {
        // 使用 expressWidth & expressHeight
        int expressWidth = 0;
        int expressHeight = 0;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (CoreUtils.isNull(adSlot) || isFitParent) {
            return layoutParams;
        }

        // 根据模版尺寸，计算额定的尺寸
        expressWidth = (int) Math.max(0, adSlot.getExpressViewAcceptedWidth());
        expressHeight = (int) Math.max(0, adSlot.getExpressViewAcceptedHeight());

        if ((expressWidth * expressHeight) > 0) {
            layoutParams = new FrameLayout.LayoutParams(expressWidth, expressHeight);
        }
        return layoutParams;
    }


    /**
     * The cast is unchecked; it holds only when the subclass passes itself as VIEW, otherwise the
     * caller gets a ClassCastException on assignment.
     */
    @SuppressWarnings("unchecked")
    public VIEW setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
        return (VIEW) this;
    }

    @SuppressWarnings("unchecked")
    public VIEW setAdId(String adId) {
        this.adId = adId;
        return (VIEW) this;
    }

    @SuppressWarnings("unchecked")
    public VIEW setInteractionListener(T interactionListener) {
        this.interactionListener = interactionListener;
        return (VIEW) this;
    }

    @SuppressWarnings("unchecked")
    public VIEW setPosition(int position) {
        this.position = position;
        return (VIEW) this;
    }

    /**
     * Final and never registers the listener: it only logs an error, so outside code cannot
     * replace the ad's click handling.
     */
    @Override
    public final void setOnClickListener(@Nullable View.OnClickListener listener) {
        ErrorLogger.error(ViewUtils.getString(R.string.sxg_ads_view_exception_register_click));
    }


    @Override
    public final void setOnTouchListener(View.OnTouchListener l) {
        ErrorLogger.error(ViewUtils.getString(R.string.sxg_ads_view_exception_register_touch_listener));
    }

    @SuppressLint("ClickableViewAccessibility")
    protected final void setOnTouchListenerInternal(View.OnTouchListener l) {
        super.setOnTouchListener(l);
    }

    /**
     * Subclass route to the real View registration that the public overrides block.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected final void setOnClickListenerInternal(@Nullable View.OnClickListener listener) {
        super.setOnClickListener(listener);
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public abstract void initView();

    public T getAdInteractionListener() {
        return interactionListener;
    }
}
