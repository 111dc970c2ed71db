/*
 * Public face of splash ads: the constructor creates a SplashAdImpl with the countdown TextView,
 * fetch delay and listener, and every other method forwards to it. After destroy releases and
 * clears it, each call is skipped.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

import com.melsaro.sdk.core.splash.SplashAdImpl;

@Keep
public class SplashAdWrapper implements AdApi {
    /**
     * Set to null by destroy, which makes every later call a no-op.
     */
    private SplashAdImpl splashAd;

    public SplashAdWrapper(Activity activity, String codeId, TextView tv_countdown, int fetchDelay, SplashListener listener) {
        // tv_countdown and fetchDelay are passed on unchanged; this class neither reads nor checks
        // them.
        splashAd = new SplashAdImpl(activity, codeId, tv_countdown, fetchDelay, listener);
    }

    @Override
    public void destroy() {
        if (splashAd != null){
            splashAd.release();
            splashAd = null;
        }
    }

    public void fetchAndShowIn(ViewGroup adContainer) {
        // Fetching and showing are one step: the container is handed over with the request.
        if (splashAd != null) splashAd.fetchAndShowIn(adContainer);
    }

    public void setForceClose(boolean close) {
        if (splashAd != null) splashAd.setForceClose(close);
    }

    /**
     * Accepts a resource id; the overload below takes an already loaded Drawable.
     */
    public void setLogoImage(@DrawableRes int imgRes) {
        if (splashAd != null) splashAd.setLogoImage(imgRes);
    }

    public void setLogoImage(Drawable logoDrawable) {
        if (splashAd != null) splashAd.setLogoImage(logoDrawable);
    }

    /**
     * Accepts a resource id, and the overload below a Drawable.
     */
    public void setSplashHolderImage(@DrawableRes int placeHolderImgRes) {
        if (splashAd != null) splashAd.setSplashHolderImage(placeHolderImgRes);
    }

    public void setSplashHolderImage(Drawable imgRes) {
        if (splashAd != null) splashAd.setSplashHolderImage(imgRes);
    }
}
