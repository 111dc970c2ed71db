// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: its full-screen popup: the content (getImplLayoutId) is inflated at construction,
// show() lays it over the activity, dismiss() takes it off and calls onDismiss.
package com.selbevia.midunovel.nativead.xpopup.impl;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class FullScreenPopupView extends FrameLayout {

    private boolean created;

    public FullScreenPopupView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getImplLayoutId(), this, true);
        setClickable(true);
    }

    public abstract int getImplLayoutId();

    public void onCreate() {
    }

    public void onDismiss() {
    }

    public FullScreenPopupView show() {
        if (getParent() == null && getContext() instanceof Activity) {
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (!created) {
                created = true;
                onCreate();
            }
        }
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            onDismiss();
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }
}
