/*
 * Wraps an ad described by a JSONObject, reading its "imageUrl" and "activityUrl" fields, with an
 * optional FoxCustomerTm that is told about exposure and clicks. Registering counts as a show at
 * once. A click on the view opens FoxActivity with the activity URL before the click is reported.
 */
package com.melsaro.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevia.midunovel.view.FoxActivity;
import com.selbevia.midunovel.view.FoxCustomerTm;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 推啊广告：点击时打开推啊的广告页面，用 NativeAdWrapper 包装以统一接口。
 */
public class JsonNativeAdWrapper extends NativeAdWrapper<JSONObject> {
    private FoxCustomerTm customer;

    public JsonNativeAdWrapper(@NonNull JSONObject nativeAd, FoxCustomerTm customer, @Nullable AdEventListener listener) {
        super(nativeAd, listener);
        this.customer = customer;
    }

    @Override
    public void doRegister(@NonNull ViewGroup adContainer, @NonNull View viewContainer) {
        // Replaces any click listener already set on viewContainer; adContainer is not used.
        viewContainer.setOnClickListener(view -> handleClick(viewContainer, view));
        if (customer != null) {
            customer.adExposed();
        }
        // The show is reported as soon as the view is registered.
        notifyShown();
    }

    private void handleClick(View viewContainer, View view) {
        FoxActivity.starActivity(viewContainer.getContext(),
                nativeAd.optString("activityUrl"), 7);
        if (customer != null) {
            customer.adClicked();
        }
        notifyClicked();
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getTitle() {
        // This JSON form has no title, description or button text. toJSONData therefore leaves
        // those keys out, since JSONObject.put removes a key whose value is null.
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return nativeAd.optString("imageUrl");
    }

    @Override
    public List<String> getImageUrlList() {
        return Collections.singletonList(nativeAd.optString("imageUrl"));
    }

    @Override
    public String getBtnText() {
        return null;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public void unRegisterView() {
        if (customer != null) {
            // After destroy the customer is cleared. Later clicks still open the page and notify
            // the listener, but no longer reach the customer.
            customer.destroy();
            customer = null;
        }
    }

    @Override
    public String getSourceType() {
        return "TuiaFox";
    }
}
