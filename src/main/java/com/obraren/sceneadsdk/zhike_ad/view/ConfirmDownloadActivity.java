package com.obraren.sceneadsdk.zhike_ad.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.melsaro.sdk.ZhikeDownloadManager;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.launch.strategy.data.CommonAdDownloadInfo;

/**
 * Asks before an ad's app is downloaded (launch type commonad_download with needNotify). The app
 * comes as the extra "key_data".
 */
public class ConfirmDownloadActivity extends Activity {

    public static final String KEY_DATA = "key_data";

    private CommonAdDownloadInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        info = (CommonAdDownloadInfo) getIntent().getSerializableExtra(KEY_DATA);
        if (info == null) {
            finish();
            return;
        }
        setContentView(R.layout.scenesdk_common_confirm_dialog);
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.scenesdk_confirm_title)).setText(R.string.scenesdk_confirm_download_title);
        ((TextView) findViewById(R.id.scenesdk_confirm_subtitle)).setText(
                getString(R.string.scenesdk_confirm_download_message, TextUtils.isEmpty(info.getAppName()) ? "" : info.getAppName()));
        TextView cancel = findViewById(R.id.scenesdk_confirm_btn_a);
        TextView confirm = findViewById(R.id.scenesdk_confirm_btn_b);
        cancel.setText(R.string.scenesdk_confirm_download_cancel);
        confirm.setText(R.string.scenesdk_confirm_download_ok);
        cancel.setOnClickListener(v -> {
            ZhikeDownloadManager.getInstance(this).downloadStatistics("取消下载");
            finish();
        });
        confirm.setOnClickListener(v -> {
            ZhikeDownloadManager manager = ZhikeDownloadManager.getInstance(this);
            manager.download(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), info.isNeedNotify());
            manager.downloadStatistics("开始下载");
            finish();
        });
    }
}
