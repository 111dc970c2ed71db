// Stand-in for the aggregator's own ad platform (Mercury, sdk tag "bayes") template feed ad, which can't be had.
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.sdk.core.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

import adstandin.StandInAds;

/**
 * A load answers with one picture feed ad built from the supplier's spot id (or fails when the
 * spot id is empty). render() reports render success; the view reports show when attached and
 * click when tapped.
 */
public class FeedAdView implements ExpressAd {
    /** A picture ad (5 and 6 would be video ads). */
    private static final int PATTERN_PICTURE = 1;

    private final NativeExpressCallback callback;
    private final AdSpotConfig supplier;
    private final NativeExpressADView view;
    private NativeVideoListener mediaListener;

    public FeedAdView(Activity activity, NativeExpressCallback callback, AdSpotConfig supplier) {
        this.callback = callback;
        this.supplier = supplier;
        this.view = new NativeExpressADView(activity);
        View ad = StandInAds.adView(activity, StandInAds.title("bayes", supplier.adspotid));
        view.addView(ad);
        StandInAds.whenTapped(ad, () -> callback.adapterDidClicked(view));
        StandInAds.whenShown(view, () -> callback.adapterDidShow(view));
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (StandInAds.noCodeId(supplier.adspotid)) {
                callback.adapterDidFailed();
                return;
            }
            List<ExpressAd> ads = new ArrayList<>();
            ads.add(this);
            callback.adapterAdDidLoaded(ads);
        });
    }

    @Override
    public String getSdkTag() {
        return "bayes";
    }

    public int getAdPatternType() {
        return PATTERN_PICTURE;
    }

    public void setMediaListener(NativeVideoListener listener) {
        this.mediaListener = listener;
    }

    public NativeExpressADView getNativeExpressADView() {
        return view;
    }

    public void setAdSize(AdSize size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = size.getHeight();
            view.setLayoutParams(params);
        }
    }

    public void render() {
        StandInAds.post(() -> callback.adapterRenderSuccess(view));
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public void destroy() {
        ViewUtils.removeParent(view);
    }
}
