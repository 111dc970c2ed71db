// Stand-in for the floating view library (com.imuxuan.floatingview): one floating icon view that
// is moved onto each attached activity's content, with the members AppInstallGuideManager calls.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class FloatViewManager {

    private static final FloatViewManager INSTANCE = new FloatViewManager();

    private FloatingMagnetView view;
    private ImageView imageView;
    private WeakReference<FrameLayout> container;
    private FrameLayout.LayoutParams layoutParams;
    private FloatViewListener listener;
    private Context appContext;

    public static FloatViewManager get() {
        return INSTANCE;
    }

    /**
     * Creates the floating view once (an icon in a magnet view) and puts it on the current
     * container, if one is attached. Needs the context of an earlier attach.
     */
    public FloatViewManager add() {
        synchronized (this) {
            if (view != null || appContext == null) {
                return this;
            }
            view = new FloatingMagnetView(appContext);
            imageView = new ImageView(appContext);
            view.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setMagnetViewListener(listener);
        }
        addToContainer();
        return this;
    }

    public FloatViewManager remove() {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            view.onRemove();
        }
        view = null;
        imageView = null;
        return this;
    }

    public FloatViewManager attach(Activity activity) {
        appContext = activity.getApplicationContext();
        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null) {
            return this;
        }
        if (view != null && view.getParent() == content) {
            return this;
        }
        container = new WeakReference<>(content);
        addToContainer();
        return this;
    }

    public FloatViewManager detach(Activity activity) {
        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (view != null && content != null && view.getParent() == content) {
            content.removeView(view);
        }
        if (container != null && container.get() == content) {
            container = null;
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    public ImageView getFloatImageView() {
        return imageView;
    }

    public FloatViewManager layoutParams(FrameLayout.LayoutParams params) {
        layoutParams = params;
        if (view != null) {
            view.setLayoutParams(params);
        }
        return this;
    }

    public FloatViewManager listener(FloatViewListener listener) {
        this.listener = listener;
        if (view != null) {
            view.setMagnetViewListener(listener);
        }
        return this;
    }

    private void addToContainer() {
        FrameLayout content = container != null ? container.get() : null;
        if (view == null || content == null || view.getParent() == content) {
            return;
        }
        ViewGroup oldParent = (ViewGroup) view.getParent();
        if (oldParent != null) {
            oldParent.removeView(view);
        }
        content.addView(view, layoutParams != null ? layoutParams : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
