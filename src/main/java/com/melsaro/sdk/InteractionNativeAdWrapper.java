/*
 * Adapts a DownloadAd to NativeAdWrapper. It registers interaction through the ad's
 * registerAdInteraction with an Activity, the parent group and a one-element list of clickable
 * views. The listener maps click and show to notifyClicked and notifyShown, and only logs download
 * and install progress. The Activity is held weakly, and unRegisterView asks the ad to drop the
 * interaction again.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InteractionNativeAdWrapper extends NativeAdWrapper<DownloadAd> {
    private static final String TAG = "TongWanNativeAd";

    /**
     * Weak, so a wrapper outliving its screen does not keep the Activity reachable; it may read
     * null by the time doRegister runs.
     */
    private WeakReference<Activity> activityRef;

    public InteractionNativeAdWrapper(Activity activity, @NonNull DownloadAd ad, @Nullable AdEventListener listener) {
        super(ad, listener);
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void doRegister(@NonNull ViewGroup parentViewGroup, @NonNull View touchView) {
        if (nativeAd == null) {
            return;
        }
        // The Activity is taken from the constructor first, then from the touch view's context if
        // that is an Activity. With neither, registration is skipped and no click or show will
        // ever be reported.
        Activity activity = activityRef.get();
        if (activity == null) {
            Context context = touchView.getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        if (activity == null) {
            return;
        }
        List<View> clickAbleViews = new ArrayList<>();
        // Only the touch view is clickable; the parent group is passed separately.
        clickAbleViews.add(touchView);
        nativeAd.registerAdInteraction(activity, parentViewGroup, clickAbleViews, new DownloadAd.TongWanAdInteractionListener() {
            @Override
            public void onAdClicked(DownloadAd downloadAd) {
                SdkLog.logd(TAG, "同玩  onAdClicked");
                notifyClicked();
            }

            @Override
            public void onAdShown(DownloadAd downloadAd) {
                SdkLog.logd(TAG, "同玩  onAdShown");
                notifyShown();
            }

            @Override
            public void onAdActivated(DownloadAd downloadAd) {
            }

            @Override
            public void onAdDownloadStarted(DownloadAd downloadAd) {
                SdkLog.logd(TAG, "同玩  onAdDownloadStarted");
            }

            @Override
            public void onDownloadFinished(DownloadAd downloadAd, String s) {
                SdkLog.logd(TAG, "同玩  onDownloadFinished");
            }

            @Override
            public void onInstalled(DownloadAd downloadAd) {
                SdkLog.logd(TAG, "同玩  onInstalled");
            }
        });
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public void unRegisterView() {
        // Unregisters the ad interaction and the registered views.
        if (nativeAd != null) {
            nativeAd.unregisterAdInteraction();
        }
    }

    @Override
    public String getTitle() {
        // The title comes from the ad's subtitle, and getDescription returns its title.
        return nativeAd.getSubTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd.getTitle();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // No large images are exposed; the list is always empty and immutable.
        return Collections.emptyList();
    }

    @Override
    public String getBtnText() {
        String action = nativeAd.getBtnText();
        // A null or empty button text falls back to DEFAULT_BTN_TEXT.
        return (TextUtils.isEmpty(action)) ? DEFAULT_BTN_TEXT : action;
    }

    @Override
    public boolean isIsApp() {
        // An app ad is one with a non-empty package name, the same value getPackageName returns.
        return !TextUtils.isEmpty(nativeAd.getPkgName());
    }

    @Override
    public String getPackageName() {
        return nativeAd.getPkgName();
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getSourceType() {
        return "TongWan";
    }
}
