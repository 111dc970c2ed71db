/*
 * Full-screen popup that hosts an ad web view with a download bar on top of it. The constructor
 * moves the web view out of any earlier parent, sizes it to the screen and registers this dialog
 * as the web view's download and web view listener. Download callbacks drive the bar: starting
 * shows it, progress updates a percentage label and a notification, and ending cancels the
 * notification and sets the label back to open. Tapping the bar opens an already saved APK if
 * there is one and otherwise starts a download, while back and dismiss hide the bar.
 */
package com.selbevia.midunovel.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevia.midunovel.base.util.FoxBaseAppUtil;
import com.selbevia.midunovel.base.util.FoxBaseBarUtils;
import com.selbevia.midunovel.base.util.FoxBaseCommonUtils;
import com.selbevia.midunovel.base.util.FoxBaseEncryptUtils;
import com.selbevia.midunovel.base.util.FoxBaseScreenUtils;
import com.selbevia.midunovel.base.util.FoxBaseUtils;
import com.selbevia.midunovel.nativead.listener.TmDownloadListener;
import com.selbevia.midunovel.nativead.listener.TmWebviewListener;
import com.selbevia.midunovel.nativead.util.TuiaUtil;
import com.selbevia.midunovel.nativead.xpopup.impl.FullScreenPopupView;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.obraren.sceneadsdk.R;

import java.io.File;
import java.util.Locale;

class AdRewardDialog extends FullScreenPopupView implements TmDownloadListener, TmWebviewListener {

    /**
     * Running byte total for the current download, kept in a one-element array. It is reset to 0
     * when a task starts and ends, and each progress chunk is added to it.
     */
    private long[] increaseBytes = {0};

    /**
     * Starts true and changes only through setPrepareShow.
     */
    private boolean isPrepareShow = true;

    AdWebView mAdWebView;
    ImageView mBack;
    RelativeLayout reClose;
    RelativeLayout reDownload;
    TextView tvOpen;
    TextView tvTitle;
    TextView tvDesc;

    /**
     * initView runs from the constructor and calls methods on mAdWebView without a null check, so
     * the web view passed in must not be null.
     */
    protected AdRewardDialog(@NonNull Context context, AdWebView mAdWebView) {
        super(context);
        this.mAdWebView = mAdWebView;
        initView();
    }

    public boolean isPrepareShow() {
        return isPrepareShow;
    }

    public void setPrepareShow(boolean prepareShow) {
        isPrepareShow = prepareShow;
    }

    protected ImageView getBack() {
        return mBack;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.fox_tuia_ad_reward_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    private void initView() {
        FrameLayout mLayout = findViewById(R.id.fl_ad_wrap);
        reDownload = findViewById(R.id.reDownload);
        reClose = findViewById(R.id.reClose);
        tvOpen = findViewById(R.id.tvOpen);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        mBack = findViewById(R.id.iv_back);
        // Back dismisses the popup first and then hides the back icon.
        mBack.setOnClickListener(v -> {
            dismiss();
            if (mBack != null) {
                mBack.setVisibility(View.GONE);
            }
        });

        // A view can have only one parent, so the web view is detached first; this clears every
        // child of the old parent, not just the web view.
        if (mAdWebView.getParent() != null) {
            ((ViewGroup) mAdWebView.getParent()).removeAllViews();
        }
        mAdWebView.setId(R.id.ad_webView);
        mLayout.addView(mAdWebView);
        // mLayout is a FrameLayout, so addView gives the child FrameLayout params, and that is
        // what lets this cast succeed.
        FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) mAdWebView.getLayoutParams();
        // In portrait, width is the short side and height is the long side minus the status bar,
        // and also minus the nav bar when one is supported and visible. Example: long side 2340,
        // status bar 80 and a visible nav bar of 130 give a height of 2130.
        if (FoxBaseScreenUtils.isPortrait()) {
            mParams.width = TuiaUtil.getScreenShortSide();
            //竖屏时
            if (FoxBaseBarUtils.isSupportNavBar()) {
                // isNavBarVisible needs an Activity, so the popup's context must be one here or
                // this cast throws.
                if (FoxBaseBarUtils.isNavBarVisible((Activity) getContext())) {
                    mParams.height = TuiaUtil.getScreenLongSide() - FoxBaseBarUtils.getStatusBarHeight() - FoxBaseBarUtils.getNavBarHeight();
                } else {
                    mParams.height = TuiaUtil.getScreenLongSide() - FoxBaseBarUtils.getStatusBarHeight();
                }
            } else {
                mParams.height = TuiaUtil.getScreenLongSide() - FoxBaseBarUtils.getStatusBarHeight();
            }
            mParams.topMargin = FoxBaseBarUtils.getStatusBarHeight();
            mParams.gravity = Gravity.TOP;
        } else {
            //计算高度
            mParams.height = TuiaUtil.getScreenShortSide() - FoxBaseBarUtils.getStatusBarHeight();
            //计算宽度
            if (FoxBaseBarUtils.isSupportNavBar()) {
                // Width keeps the screen's proportions after taking the nav bar off both sides.
                // Example: long 2340, short 1080 and nav 130 give a ratio of 2210/1080 ≈ 2.046 and
                // a width of 950/2.046 ≈ 464.
                float mRatio = (float) (TuiaUtil.getScreenLongSide() - FoxBaseBarUtils.getNavBarHeight()) / TuiaUtil.getScreenShortSide();
                mParams.width = (int) ((TuiaUtil.getScreenShortSide() - FoxBaseBarUtils.getNavBarHeight()) / mRatio);
            } else {
                // Example with no nav bar: the ratio is 2340/1080 ≈ 2.167, so the width is
                // 1080/2.167 ≈ 498.
                float mRatio = (float) (TuiaUtil.getScreenLongSide()) / TuiaUtil.getScreenShortSide();
                mParams.width = (int) (TuiaUtil.getScreenShortSide() / mRatio);
            }
            mParams.topMargin = FoxBaseBarUtils.getStatusBarHeight();
            mParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        mAdWebView.setLayoutParams(mParams);

        //关闭下载和安装悬浮框
        if (reDownload != null) {
            reDownload.setVisibility(View.GONE);
        }
        // Close only hides the bar and does not touch any running download.
        reClose.setOnClickListener(v -> {
            if (reDownload != null) {
                reDownload.setVisibility(View.GONE);
            }
        });
        //去下载
        if (reDownload != null) {
            reDownload.setOnClickListener(v -> {
                if (mAdWebView != null) {
                    // A saved APK for this URL is preferred, and a download starts only when none
                    // is found.
                    if (!toInstallApp(mAdWebView.getmDownloadUrl())) {
                        toDownload(mAdWebView.getmDownloadUrl());
                    }
                }
            });
        }
        mAdWebView.setTmDownloadListener(this);
        mAdWebView.setTmWebviewListener(this);
    }

    /**
     * 下载并安装
     */
    private void toDownload(String mDownloadUrl) {
        TuiaUtil.downloadAndInstall(FoxBaseUtils.getApp(), mDownloadUrl, this);
    }

    /**
     * 跳转到打开APK
     */
    private boolean toInstallApp(String mDownloadUrl) {
        if (!FoxBaseCommonUtils.isEmpty(mDownloadUrl)) {
            // The name is the MD5 string of the URL plus "tm.apk" in the "tm" folder, so the same
            // URL always maps to the same file.
            File file = FoxBaseCommonUtils.checkFileExit("tm", FoxBaseEncryptUtils.encryptMD5ToString(mDownloadUrl) + "tm.apk");
            if (file != null && file.exists()) {
                FoxBaseAppUtil.openFile(FoxBaseUtils.getApp(), file);
                return true;
            }
        }
        return false;
    }

    @Override
    public void taskInit(String mUrl) {
        // A new task shows the bar if it is hidden; a bar that is already visible is left alone.
        resertData(false);
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {
        try {

            if (reDownload != null) {
                reDownload.setVisibility(View.VISIBLE);
            }
            increaseBytes[0] = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytesin) {
        try {
            // Each call reports only the bytes just fetched, so chunks from all blocks are summed
            // here.
            increaseBytes[0] = increaseBytes[0] + increaseBytesin;
            BreakpointInfo info = StatusUtil.getCurrentInfo(task);
            // The percentage shows only while the total length is known and the sum has not gone
            // past it; otherwise the label just reads as downloading.
            if (info != null && info.getTotalLength() > 0 && increaseBytes[0] <= info.getTotalLength()) {
                // %.0f rounds, but the notification value below truncates by integer division, so
                // 99.6% shows 100 in the label and 99 in the notification.
                String totalprogress = String.format(Locale.CHINA, "%.0f", (increaseBytes[0] * 100.0f / info.getTotalLength()));
                //回显progress
                if (tvOpen != null) {
                    tvOpen.setText(String.format("下载中 %s%%", totalprogress));
                }
                if (tvDesc != null) {
                    tvDesc.setText(String.format("下载安装领取新手奖励"));
                }
                //显示通知栏
                TuiaUtil.showChannel1Notification(FoxBaseUtils.getApp(), "1", "福利.apk", "下载中...", "", (int) (increaseBytes[0] * 100 / info.getTotalLength()), null, "");
            } else {
                if (tvOpen != null) {
                    tvOpen.setText("下载中");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
        try {
            //取消通知栏
            TuiaUtil.cancelNotify(FoxBaseUtils.getApp(), "1");
            // There is no check on the end cause, so a failed or cancelled task also resets the
            // counter and shows the open label.
            increaseBytes[0] = 0;
            if (tvOpen != null) {
                tvOpen.setText("打开");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void keyback() {
        resertData(true);
    }

    /**
     * 重置数据
     *
     * @param isKeyback key back 是否点击
     */
    public void resertData(boolean isKeyback) {
        // There are only two transitions: key back hides a visible bar, and a non-key-back call
        // shows a hidden bar. INVISIBLE and every other combination are left unchanged.
        if (reDownload != null) {
            if (reDownload.getVisibility() == View.VISIBLE && isKeyback) {
                reDownload.setVisibility(View.GONE);
            } else if (reDownload.getVisibility() == View.GONE && !isKeyback) {
                reDownload.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The bar is hidden whenever the popup goes away, just as with a key back.
        resertData(true);
    }

}
