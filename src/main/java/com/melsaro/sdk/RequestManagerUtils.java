/*
 * Maps the places a UI object can live to an Android Context: an activity, service, application,
 * popup, dialog, or a fragment from either fragment library. It then hands that context to
 * TaskScheduler2. getRetriever does the mapping, and getRequestManager passes the original object
 * on to the scheduler it returns. LifecycleAdapter is a do-nothing TaskLifecycleListener that
 * casts task events to Request and forwards them to hooks subclasses can override.
 */
package com.melsaro.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.Request;

/**
 * The annotation only affects lint; the SDK_INT checks below still decide at runtime which
 * fragment method is called.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
public class RequestManagerUtils {
    /**
     * An implementation of {@link TaskLifecycleListener} that forwards task events to
     * request callbacks which do nothing by default.
     */
    public static class LifecycleAdapter implements TaskLifecycleListener {

        /**
         * Does nothing.
         */
        public void onRequestStart(Request request) {
            // Do nothing.
        }

        /**
         * Forwards to {@link #onRequestPause(Request)}.
         */
        @Override
        public void onTaskPause(Task task) {
            // The cast assumes every task is a Request; any other Task type throws
            // ClassCastException.
            onRequestPause((Request) task);
        }

        /**
         * Forwards to {@link #onRequestStop(Request)}.
         */
        @Override
        public void onTaskStop(Task task) {
            onRequestStop((Request) task);
        }

        /**
         * Does nothing.
         */
        public void onRequestStop(Request request) {
            // Do nothing.
        }

        /**
         * Does nothing.
         */
        public void onRequestPause(Request request) {
            // Do nothing.
        }

        /**
         * Does nothing.
         */
        public void onRequestResume(Request request) {
            // Do nothing.
        }
    }

    public static RequestManager getRequestManager(Object context) {
        return getRetriever(context).getRequestManager(context);
    }

    public static TaskScheduler2 getRetriever(Object context) {
        Context updateContext = null;
        // Activity, Service and Application are Contexts themselves and are used directly.
        if (context instanceof Activity || context instanceof Service || context instanceof Application) {
            updateContext = (Context) context;
        } else if (context instanceof PopupWindow) {
            // A popup has no context of its own, so its content view's context is used; before a
            // content view is set, getContentView() is null and this throws NullPointerException
            // to the caller.
            updateContext = ((PopupWindow) context).getContentView().getContext();
        } else if (context instanceof Dialog) {
            updateContext = ((Dialog) context).getContext();
        } else if (context instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) context;
            // Below API 23 the host activity is used, because the platform Fragment gained
            // getContext() only at API 23. A fragment that is not attached gives null either way.
            updateContext = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? dialogFragment.getContext() : dialogFragment.getActivity();
        } else if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            updateContext = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? fragment.getContext() : fragment.getActivity();
        } else if (context instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) context;
            updateContext = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? fragment.getContext() : fragment.getActivity();
        } else {
            // Every other type, and null (which fails every instanceof), ends here.
            throw new IllegalArgumentException("不支持的类型");
        }
        return TaskScheduler2.from(updateContext);
    }
}
