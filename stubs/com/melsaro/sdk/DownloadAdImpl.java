// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: a download ad made from a served entity. Registering it counts as shown; a tap on
// a clickable view counts as a click and starts the app's download (the global download listeners hear of it).
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tmsdk.module.ad.AdManager;
import com.tmsdk.module.ad.StyleAdEntity;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdImpl implements DownloadAd {

    private final AdManager adManager;
    private final StyleAdEntity entity;
    private final List<View> registeredViews = new ArrayList<>();

    public DownloadAdImpl(AdManager adManager, StyleAdEntity entity) {
        this.adManager = adManager;
        this.entity = entity;
    }

    @Override
    public String getTitle() {
        return entity.mMainTitle;
    }

    @Override
    public String getSubTitle() {
        return entity.mSubTitle;
    }

    @Override
    public String getIconUrl() {
        return entity.mIconUrl;
    }

    @Override
    public String getBtnText() {
        return entity.mBtnText;
    }

    @Override
    public String getPkgName() {
        return entity.mPkgName;
    }

    @Override
    public void registerAdInteraction(Activity activity, ViewGroup container, List<View> clickableViews,
                                      final TongWanAdInteractionListener listener) {
        adManager.onAdDisplay(entity);
        if (listener != null) {
            listener.onAdShown(this);
        }
        if (clickableViews == null) {
            return;
        }
        for (View view : clickableViews) {
            registeredViews.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adManager.onAdClick(entity);
                    if (listener != null) {
                        listener.onAdClicked(DownloadAdImpl.this);
                        listener.onAdDownloadStarted(DownloadAdImpl.this);
                    }
                    for (TongWanDownloadListener downloadListener : GlobalListeners.downloadListeners) {
                        downloadListener.onDownloadStarted(entity.mUniqueKey.hashCode(), DownloadAdImpl.this);
                    }
                }
            });
        }
    }

    @Override
    public void unregisterAdInteraction() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
