/*
 * Shows one ad slot in the news list. bindData reads an ad id from the item's JSON ad info, then
 * either reuses an ad view cached under the list position or starts an AdWorker that loads into
 * adContainer. The row is collapsed to zero height while a load is pending and expanded to wrap
 * content once an ad view is attached, so a failed load leaves it collapsed.
 */
package com.obraren.sceneadsdk.news.home.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdViewCache;
import com.melsaro.sdk.ViewUtils;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news.home.data.NewsListData;
import com.obraren.sceneadsdk.view.BaseViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdViewHolder extends BaseViewHolder<NewsListData.NewsItemData> {


    private final FrameLayout adContainer;

    /**
     * Worker from the latest bind. Callbacks compare it with their own worker so that a rebound
     * holder ignores results from earlier loads. It is set to null when a cached view is used.
     */
    private AdWorker adWorker;

    public AdViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.news_ad_container);
    }

    /**
     * Left empty because ads are bound through the three-argument overload, which needs the
     * position and the cache.
     */
    @Override
    public void bindData(NewsListData.NewsItemData data) {

    }



    public void bindData(NewsListData.NewsItemData item, int position, final AdViewCache newsAdCache) {
        if (item == null || TextUtils.isEmpty(item.getNewsAdInfo())) {
            return;
        }
        String adInfo = item.getNewsAdInfo();
        String adId = null;
        try {
            JSONObject jsonObject = new JSONObject(adInfo);
            // optString gives an empty string when adId is absent, and unparsable JSON leaves adId
            // null; both cases end the bind below.
            adId = jsonObject.optString("adId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(adId)) {
            return;
        }

        // The cache key is the adapter position, so position 7 is stored under "7".
        final String key = String.valueOf(position);
        if (newsAdCache != null) {
            View adView = newsAdCache.getAdView(key);
            if (adView != null) {
                // The cached view may still sit in another holder's container, and a view can have
                // only one parent, so it is detached first.
                ViewUtils.removeParent(adView);
                // With the field null, any pending callback from an earlier worker fails its
                // identity check.
                adWorker = null;
                adContainer.removeAllViews();
                adContainer.addView(adView);
                show();
                return;
            }
        }

        AdParams params = new AdParams();
        params.setBannerContainer(adContainer);
        // This one-element array lets the listener see the worker that is created after it.
        final AdWorker[] current = new AdWorker[1];
        // The item view's context must be an Activity, because the cast throws otherwise.
        adWorker = new AdWorker((Activity) itemView.getContext(), adId, params, new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                if (adWorker != null && adWorker == current[0]) {
                    adContainer.removeAllViews();
                    adWorker.show();
                    AdViewHolder.this.show();
                    View view = adContainer.getChildAt(0);
                    if (newsAdCache != null && view != null) {
                        newsAdCache.add(key, view);
                    }
                }
            }

            @Override
            public void onAdFailed(String msg) {
                if (adWorker == current[0]) {
                    AdViewHolder.this.hide();
                }
            }
        });
        current[0] = adWorker;
        adWorker.load();
        // The row stays collapsed until onAdLoaded expands it.
        hide();
    }

    private void show() {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(params);
    }


    private void hide() {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = 0;
        itemView.setLayoutParams(params);
    }
}
