package com.melsaro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.business.dialog.LoadingV2Dialog;
import com.obraren.sceneadsdk.R;

/**
 * A dialog that shows the layout given to its constructor; a layout of -1 leaves the content to
 * the subclass's onCreate. Without a style it uses TranslucentDialog.
 */
public class BaseDialog extends Dialog {

    /** The context as an Activity, null when the dialog was made from another context. */
    protected Activity activity;

    /** The context the dialog was made with. */
    protected Context context;

    /** The view set as content (the layout's root). */
    protected View contentView;

    private final int layoutId;

    public BaseDialog(Context context, int layoutId) {
        this(context, R.style.TranslucentDialog, layoutId);
    }

    public BaseDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.layoutId = layoutId;
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutId != -1) {
            setContentView(layoutId);
            ViewGroup content = findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                contentView = content.getChildAt(0);
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Whether the Activity the dialog belongs to is finishing or gone, so late callbacks skip it.
     */
    public boolean isDestroyed() {
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    private LoadingV2Dialog loadingDialog;

    /**
     * A loading dialog over this one (e.g. while an ad loads); needs the dialog's Activity.
     */
    public void showLoadingDialog() {
        if (activity == null || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
