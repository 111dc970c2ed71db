/*
 * Wraps one native ad response. The constructor picks the click URL, deep link and monitor lists
 * out of the text-icon or image snippet, based on the material type. setRenderView attaches click
 * and touch listeners and reports the impression after layout, and onClick runs handleAdClick,
 * whose first call passes the touch coordinates and view size recorded earlier to the click
 * report. For video, playVideo parks the listener and response in static fields, which
 * VideoActivity reads through the static getters and then clears with releaseVideoParams, so only
 * one pending video hand-off is held at a time.
 */
package com.obraren.hytechad;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.melsaro.sdk.AdListener;
import com.melsaro.sdk.AdReporter;
import com.melsaro.sdk.AppDownloader;
import com.melsaro.sdk.LogUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.hytechad.activity.VideoActivity;
import com.obraren.hytechad.activity.WebViewActivity;
import com.obraren.hytechad.bean.Ext;
import com.obraren.hytechad.bean.ImageSnippet;
import com.obraren.hytechad.bean.Response;
import com.obraren.hytechad.bean.TextIconSnippet;
import com.obraren.hytechad.view.HyAdView;

import java.io.File;
import java.util.ArrayList;

public class HyAdViewHandle implements View.OnClickListener, View.OnTouchListener {
    /**
     * These lists and the URLs below stay null for material type 4, for unknown types, or when the
     * response or material is missing, because the constructor returns or skips before assigning
     * them.
     */
    private ArrayList<String> downloadBeginMonitors, downloadEndMonitors, installBeginMonitors, installEndMonitors, impressionMonitors, clickMonitors;
    private String deepLinkClickUrl, clickUrl, deepLinkUrl;
    /**
     * Touch points are in view pixels from the last down/up pair, and the size is measured after
     * layout; all start at zero and are passed unchanged to the click report.
     */
    private int downX, downY, upX, upY, renderWidth, renderHeight;
    private Response adResponse;
    private AdListener adListener;
    private Context context;
    private View renderView, defaultView;
    /**
     * Static hand-off slots for VideoActivity; a second playVideo call before the activity reads
     * them overwrites the first listener and response.
     */
    private static AdListener videoListener;
    private static Response videoAdData;

    /**
     * Set after the first click, so click monitors are reported once per handle while later clicks
     * still run the listener and the interaction.
     */
    boolean adClicked;

    public void playVideo() {
        // Without a context nothing is parked or started; NEW_TASK is needed because startActivity
        // is called on a context that may not be an Activity.
        if (context == null) return;
        videoListener = adListener;
        videoAdData = adResponse;
        Intent intent = new Intent(context, VideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public View getCustomView() {
        return renderView;
    }

    public void registerViewClick(@NonNull View view) {
        view.setOnClickListener(this);
    }

    public void setRenderView(@NonNull View view) {
        this.renderView = view;
        this.renderView.setOnClickListener(this);
        // Posting defers the work until the view is laid out, so getWidth and getHeight return
        // measured sizes instead of zero; the impression is reported once per setRenderView call.
        this.renderView.post(new Runnable() {
            @Override
            public void run() {
                renderWidth = renderView.getWidth();
                renderHeight = renderView.getHeight();
                LogUtils2.toast(renderView.getContext(), "广告显示");
                if (adListener != null && hasNativeMaterial()) {
                    adListener.onAdShow(renderView, adResponse.getAds().getNative_material().getType());
                }
                AdReporter.reportAdShow(impressionMonitors);
            }
        });
        this.renderView.setOnTouchListener(this);
    }

    public HyAdViewHandle(Context context, Response responseData, AdListener listener) {
        this.context = context;
        adListener = listener;
        adClicked = false;
        // With no ads or no material the handle keeps its defaults, leaving every URL and monitor
        // list null.
        if (responseData == null || responseData.getAds() == null) {
            LogUtils2.log("Ad data is Null");
            return;
        }
        this.adResponse = responseData;

        if (adResponse.getAds().getNative_material() == null) {
            LogUtils2.log("Native Material  is Null");
            return;
        }
        // Types 1, 3 and 5 read the text-icon snippet and types 2, 6 and 7 the image snippet; type
        // 4 assigns nothing, so clicks on a video handle report with null lists.
        switch (adResponse.getAds().getNative_material().getType()) {
            case 1:
            case 3:
            case 5: {
                LogUtils2.toast(context, "加载图文类型");
                TextIconSnippet textIconSnippet = adResponse.getAds().getNative_material().getText_icon_snippet();
                clickUrl = textIconSnippet.getC_url();
                deepLinkUrl = textIconSnippet.getDp_url();
                impressionMonitors = textIconSnippet.getImp();
                clickMonitors = textIconSnippet.getClk();
                deepLinkClickUrl = textIconSnippet.getDp_clk();

                downloadBeginMonitors = textIconSnippet.getDownload_begin_monitor();
                downloadEndMonitors = textIconSnippet.getDownload_end_monitor();
                installBeginMonitors = textIconSnippet.getInstallation_begin_monitor();
                installEndMonitors = textIconSnippet.getInstallation_end_monitor();
            }
            break;
            case 2:
            case 6:
            case 7: {
                LogUtils2.toast(context, "加载图片类型");
                ImageSnippet imageSnippet = adResponse.getAds().getNative_material().getImage_snippet();
                clickUrl = imageSnippet.getC_url();
                deepLinkUrl = imageSnippet.getDp_url();
                impressionMonitors = imageSnippet.getImp();
                clickMonitors = imageSnippet.getClk();
                deepLinkClickUrl = imageSnippet.getDp_clk();
                downloadBeginMonitors = imageSnippet.getDownload_begin_monitor();
                downloadEndMonitors = imageSnippet.getDownload_end_monitor();
                installBeginMonitors = imageSnippet.getInstallation_begin_monitor();
                installEndMonitors = imageSnippet.getInstallation_end_monitor();
            }
            break;
            case 4: {
                LogUtils2.toast(context, "加载视频类型");
            }
            break;
            default:
                LogUtils2.log("Unknown Ad type");
                break;
        }
    }

    public static void releaseVideoParams() {
        videoListener = null;
        videoAdData = null;
    }

    public static AdListener getVideoListener() {
        // Returns null when playVideo has not filled the slot or the slot was already released.
        if (videoListener == null) {
            LogUtils2.log("视频回调获取失败");
            return null;
        }
        return videoListener;
    }

    public static Response getVideoAdData() {
        if (videoAdData == null) {
            LogUtils2.log("视频数据获取失败");
            return null;
        }
        return videoAdData;
    }

    public View getDefaultView() {
        // Built lazily and cached after the first call; stays null while context is null.
        if (defaultView == null && context != null) {
            HyAdView hyAdView = new HyAdView(context);
            hyAdView.setAdData(adResponse, adListener);
            defaultView = hyAdView;
        }
        return defaultView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downY = (int) event.getY();
            }
            break;
            case MotionEvent.ACTION_UP: {
                upX = (int) event.getX();
                upY = (int) event.getY();
            }
            break;

        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires
        // after the coordinates are recorded.
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The analytics tracking call runs after the ad's own click handling.
        handleAdClick(v.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The click report comes before the material check, so even a handle without material sends it
     * once. A deep link that opens ends the click; otherwise interaction type 1 opens a web page
     * with the download and install monitors as extras, and type 2 downloads straight from
     * clickUrl.
     */
    private void handleAdClick(@NonNull Context context) {
        LogUtils2.toast(context, "广告点击");

        if (!adClicked) {
            AdReporter.reportAdClick(clickMonitors, downX, downY, renderWidth, renderHeight, upX, upY);
            adClicked = true;
        }
        if (!hasNativeMaterial()) {
            LogUtils2.log("Native Material  is Null");
            return;
        }
        if (adListener != null) {
            adListener.onAdClick(adResponse.getAds().getNative_material().getInteraction_type());
        }
        // When openDeepLink returns true, only the deep-link click URL is reported, and no web
        // page or download follows.
        if (AdReporter.openDeepLink(context, deepLinkUrl, null)) {
            LogUtils2.log("广告交互类型：deeplink");
            AdReporter.reportAdDeepLink(deepLinkClickUrl);
            return;
        }
        switch (adResponse.getAds().getNative_material().getInteraction_type()) {
            case 0:
                LogUtils2.log("广告交互类型：无交互");
                break;
            case 1: {
                LogUtils2.log("广告交互类型：打开网页");
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", clickUrl);
                intent.putStringArrayListExtra("start_download", downloadBeginMonitors);
                intent.putStringArrayListExtra("end_download", downloadEndMonitors);
                intent.putStringArrayListExtra("start_install", installBeginMonitors);
                intent.putStringArrayListExtra("end_install", installEndMonitors);
                Ext ext = adResponse.getAds().getNative_material().getExt();
                // The download name is the app name plus .apk, so an app name Foo gives Foo.apk;
                // without an app name, the current time in milliseconds is used as the file name.
                if (ext != null && !TextUtils.isEmpty(ext.getAppname())) {
                    intent.putExtra("download_name", apkFileName(ext.getAppname()));
                } else {
                    intent.putExtra("download_name", System.currentTimeMillis() + ".apk");
                }

                context.startActivity(intent);
            }
            break;
            case 2: {
                LogUtils2.log("广告交互类型：直接下载");
                // A direct download needs a click URL, so an empty or null one ends the click
                // here.
                if (TextUtils.isEmpty(clickUrl)) {
                    LogUtils2.log("下载连接为空，取消下载");
                    return;
                }
                Ext ext = adResponse.getAds().getNative_material().getExt();
                LogUtils2.log("启动下载，ext:" + ext);
                if (ext != null && !TextUtils.isEmpty(ext.getAppname())) {
                    new AppDownloader(context, clickUrl, apkFileName(ext.getAppname())).setNotify(ext.getAppname(), "下载中，请稍后...")
                            .startDownloadWithReport(downloadBeginMonitors, downloadEndMonitors,
                                    installBeginMonitors, installEndMonitors);
                } else {
                    new AppDownloader(context, clickUrl, System.currentTimeMillis() + ".apk")
                            .startDownloadWithReport(downloadBeginMonitors, downloadEndMonitors,
                                    installBeginMonitors, installEndMonitors);
                }
            }
            break;
            default:
                LogUtils2.log("广告交互类型：未知");
                break;
        }
    }

    private boolean hasNativeMaterial() {
        return adResponse != null && adResponse.getAds() != null
                && adResponse.getAds().getNative_material() != null;
    }

    /**
     * getName keeps only the last path segment, so an app name of a/b yields b.apk rather than a
     * path.
     */
    private static String apkFileName(String appName) {
        return new File(appName + ".apk").getName();
    }
}
