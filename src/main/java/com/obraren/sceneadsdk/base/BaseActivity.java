package com.obraren.sceneadsdk.base;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.business.dialog.LoadingV2Dialog;

/**
 * Base of the SDK's pages: an AppCompat activity with a loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    private LoadingV2Dialog loadingDialog;

    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** True once the activity has been destroyed. */
    public boolean isDestory() {
        return isDestroyed();
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
