/*
 * Template ad view for native ads, configured through chained setters and then wired up by bindAd,
 * which reports exposure and clicks to a statistics helper and to the interaction listener. bindAd
 * validates the binding, installs a click handler on this view and on each stored clickable view,
 * and registers an exposure callback with the base class. Exposure is judged on the container at a
 * fixed retry interval. The check loop starts either when this view is added to the container or
 * when bindAd calls onAttachedToWindow directly. The container and clickable views must be set
 * before bindAd; the ad id, listener and position are read when each event fires, so later setter
 * calls still take effect.
 */
package com.xm.sdk.ads.business.view.base;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.my.sxg.core_framework.utils.CoreUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.sdk.ads.business.base.AdInfo;
import com.xm.sdk.ads.business.base.AdTrackable;
import com.xm.sdk.ads.business.base.ErrorLogger;
import com.xm.sdk.ads.business.base.ad_open.binding.AdBinding;
import com.xm.sdk.ads.business.statics.AdsStatisticsHelp;
import com.xm.sdk.ads.common.manager.ImageLoaderHolder;
import com.xm.sdk.ads.common.utils.ViewUtils;
import com.xm.sdk.ads.open.api._native.AdSlot;
import com.xm.sdk.ads.open.api.template.IWSTemplateAd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NativeTemplateView extends AbsTemplateView<IWSTemplateAd.AdTemplateInteractionListener, NativeTemplateView> {
    protected String adId;
    protected int position;
    protected AdSlot adSlot;
    protected IWSTemplateAd.AdTemplateInteractionListener interactionListener;
    // 将广告的View，添加到此容器中
    private ViewGroup container;
    // 可点击的View集
    private CopyOnWriteArrayList<View> clickableViews;


    public NativeTemplateView(@NonNull Context context) {
        this(context, null);
    }

    public NativeTemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NativeTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    @Override
    protected void initLayout() {
        //占位，不显示
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    /**
     * Returns without wiring anything if image loading is disabled, the binding is null or
     * invalid, or its target, second or third part is null. It also returns if the first part is
     * empty or the third part says to skip this ad for the first part's track data.
     */
    public void bindAd(boolean addToContainer, final AdBinding<String, AdInfo, AdTrackable> adInfo) {
        ErrorLogger.checkNotNull(container, "container maybe null");
        if (!ImageLoaderHolder.getInstance().isEnabled()) {
            return;
        }

        if (CoreUtils.isNull(adInfo) || adInfo.isInvalid()) {
            return;
        }

        if (CoreUtils.isNull(adInfo.getTarget())) {
            return;
        }

        if (CoreUtils.isEmpty(adInfo.getFirst()) || CoreUtils.isNull(adInfo.getSecond()) || CoreUtils.isNull(adInfo.getThird())) {
            return;
        }

        if (adInfo.getThird().shouldSkip(adInfo.getThird().getTrackData(adInfo.getFirst()), adInfo.getSecond())) {
            return;
        }

        // Click on the view itself reports code 2 with track data keyed by the binding's first
        // part, then calls onAdClicked with the container, not the clicked view.
        this.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AdsStatisticsHelp.report(adInfo.getThird().getTrackData(adInfo.getFirst()), 2);
                if (!CoreUtils.isNull(interactionListener)) {
                    interactionListener.onAdClicked(container, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Replaces any earlier callback, so only the latest bindAd reports exposure; it reports
        // code 1 with track data keyed by adId, not by the binding's first part.
        setOnViewCallBack(new AbsTemplateView.ViewCallback() {
            @Override
            public void onExposed() {
                AdsStatisticsHelp.report(adInfo.getThird().getTrackData(adId), 1);
                if (!CoreUtils.isNull(interactionListener)) {
                    interactionListener.onAdShow(container, position);
                }
            }

            @Override
            public void onResumed() {

            }

            @Override
            public void onWindowFocusChanged(boolean isHasWindowFocus) {

            }

            @Override
            public void onPaused() {

            }
        });


        // 给可点击的View设置点击事件
        if (!CoreUtils.isEmpty(clickableViews)) {
            // Each view gets its own listener; calling bindAd again replaces them, and views
            // dropped from the list keep their old listener.
            for (int i = 0; i < clickableViews.size(); i++) {
                View clickableView = clickableViews.get(i);
                if (!CoreUtils.isNull(clickableView)) {
                    View.OnClickListener clickListener = createClickListener(adInfo);
                    if (!CoreUtils.isNull(clickListener)) {
                        clickableView.setOnClickListener(clickListener);
                    }
                }
            }
        }

        if (addToContainer) {
            // Skips the add when this view is already a child of the container; once added to a
            // container that is in a window, the framework's attach call starts the exposure loop.
            if (getParent() != container) {
                container.addView(this);
            }
        } else {
            // Without a parent the view never attaches, so this direct call starts the exposure
            // loop and fires onResumed by hand.
            onAttachedToWindow();
        }
    }

    public NativeTemplateView setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public NativeTemplateView setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
        return this;
    }

    public NativeTemplateView setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public NativeTemplateView setInteractionListener(IWSTemplateAd.AdTemplateInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        return this;
    }

    public NativeTemplateView setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Copies the given views into a reused list; null or empty clears it, and only bindAd reads
     * it.
     */
    public NativeTemplateView setClickableViews(List<View> clickableViews) {
        if (null == this.clickableViews) {
            this.clickableViews = new CopyOnWriteArrayList<>();
        }
        this.clickableViews.clear();
        if (!CoreUtils.isEmpty(clickableViews)) {
            this.clickableViews.addAll(clickableViews);
        }
        return this;
    }

    /**
     * Click on a registered clickable view; unlike the view's own handler, track data is keyed by
     * adId as it stands at click time.
     */
    private View.OnClickListener createClickListener(final AdBinding<String, AdInfo, AdTrackable> adInfo) {
        if (CoreUtils.isNull(adInfo)) {
            return null;
        }

        return new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AdsStatisticsHelp.report(adInfo.getThird().getTrackData(adId), 2);

                if (!CoreUtils.isNull(interactionListener)) {
                    interactionListener.onAdClicked(NativeTemplateView.this.container, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }

    @Override
    protected boolean isExposed() {
        // Visibility is measured on the container rather than on this 0 by 0 placeholder.
        return ViewUtils.isOnScreen(container);
    }

    @Override
    protected long getAvaExposedTime() {
        // While the ad is not yet exposed, another check runs 500 ms later.
        return DEFAULT_EXPOSED_TIME;
    }
}
