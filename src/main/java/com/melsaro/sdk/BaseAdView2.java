/*
 * Base for ad views shown inside an AdViewHost. The constructor inflates the subclass layout using
 * the host container's layout params and then calls initViews. Subclass field initializers have
 * not yet run when getLayoutId and initViews execute.
 */
package com.melsaro.sdk;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * 基础广告View
 */
public abstract class BaseAdView2 implements AdView {

    protected AdViewHost host;
    protected View container;

    protected BaseAdView2(AdViewHost host) {
        this.host = host;
        // attachToRoot is false, so the view takes its params from the container but is not added
        // to it. Callers add getContainer() themselves.
        container = LayoutInflater.from(host.getContext())
                .inflate(getLayoutId(), host.getContainerView(), false);
        initViews();
    }

    protected abstract void initViews();

    @LayoutRes
    protected abstract int getLayoutId();

    protected <T extends View> T findView(@IdRes int id) {
        return container == null ? null : container.findViewById(id);
    }

    @Override
    public View getContainer() {
        return container;
    }

    @Override
    public void destroy() {
        // Only the host reference is dropped. The inflated container stays reachable through
        // getContainer().
        host = null;
    }
}
