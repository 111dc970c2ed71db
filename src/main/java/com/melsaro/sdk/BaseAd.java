/*
 * Drives supplier selection for each ad format. loadAd obtains a list of AdSpotConfig suppliers,
 * either from a cache plus a background refresh or from a request on a worker thread, and falls
 * back to the single default supplier when none arrive. The list is sorted and handed to the
 * subclass's selectSdkSupplier, which consumes it head first, while selectSdkSupplierFailed is the
 * subclass's failure exit. setDefaultSdkSupplier must run before loadAd, which refuses to start
 * without it, and it fills the default supplier's five tracking lists. The report methods fire
 * those lists for whichever supplier is current.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

public abstract class BaseAd {
    protected Activity activity;
    protected String appId;
    protected String posId;
    /**
     * When true, loadAd starts from the cached supplier list at once instead of waiting for the
     * network; it is read only when loadAd runs.
     */
    protected boolean useCache = false;
    /**
     * Loads supplier lists and fires tracking URL lists; created in the constructor, so it is
     * non-null throughout the shown code.
     */
    protected CsjInitializer requester;
    /**
     * Remaining suppliers, consumed from the front by subclasses and replaced wholesale each time
     * a list is received.
     */
    protected ArrayList<AdSpotConfig> suppliers;
    /**
     * The supplier whose adapter is loading or showing; its tracking lists are the ones the report
     * methods and callbacks fire.
     */
    protected AdSpotConfig currentSupplier;
    protected AdSpotConfig defaultSupplier;//用户设置的保底
    public long requestTime;//开始请求广告信息的时间
    /**
     * Receives results posted by the worker in loadAd: what 0 carries the supplier list, and what
     * 1 means the request failed so the default supplier is used. Any exception while handling
     * ends in selectSdkSupplierFailed.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        onSupplierListReceived((ArrayList<AdSpotConfig>) msg.obj);
                        break;
                    case 1:
                        useDefaultSupplier();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                selectSdkSupplierFailed();
            }
            // Returning true marks the message as handled.
            return true;
        }
    };
    private Handler handler = new MessageHandler(handlerCallback);

    public BaseAd(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        requester = new CsjInitializer(activity);
    }

    /**
     * 设置保底广告的渠道信息
     */
    public void setDefaultSdkSupplier(AdSpotConfig defaultSupplier) {
        // The supplier is stored before the tracking lists are built, so a failure while building
        // leaves the field as given; a null argument throws at sdkTag, is caught, and leaves
        // defaultSupplier null, so loadAd then refuses to run.
        this.defaultSupplier = defaultSupplier;
        try {
            String imei = getDeviceId();
            String sdkId = AdSdkConfig.getSupplierId(defaultSupplier.sdkTag);

            // Each of the five tracking lists is replaced by a fresh one-element list, overwriting
            // any lists the caller set on this config.
            this.defaultSupplier.imptk = new ArrayList<>();
            String imptk_url = "http://tracking.example/win?action=win&adspotid=__ADSPOTID__&appid=__APPID__&imei=__IMEI__&os=2&supplierid=__SUPPLIERID__&track_time=__TIME__&is_bottom=1";
            imptk_url = buildTrackingUrl(imptk_url, appId, posId, imei, sdkId);
            this.defaultSupplier.imptk.add(imptk_url);

            this.defaultSupplier.clicktk = new ArrayList<>();
            String clicktk_url = "http://tracking.example/click?action=click&adspotid=__ADSPOTID__&appid=__APPID__&imei=__IMEI__&os=2&supplierid=__SUPPLIERID__&track_time=__TIME__&is_bottom=1";
            clicktk_url = buildTrackingUrl(clicktk_url, appId, posId, imei, sdkId);
            this.defaultSupplier.clicktk.add(clicktk_url);

            this.defaultSupplier.succeedtk = new ArrayList<>();
            String succeedtk_url = "http://tracking.example/succeed?action=succeed&adspotid=__ADSPOTID__&appid=__APPID__&imei=__IMEI__&os=2&supplierid=__SUPPLIERID__&track_time=__TIME__&is_bottom=1";
            succeedtk_url = buildTrackingUrl(succeedtk_url, appId, posId, imei, sdkId);
            this.defaultSupplier.succeedtk.add(succeedtk_url);

            this.defaultSupplier.failedtk = new ArrayList<>();
            String failedtk_url = "http://tracking.example/failed?action=failed&adspotid=__ADSPOTID__&appid=__APPID__&imei=__IMEI__&os=2&supplierid=__SUPPLIERID__&track_time=__TIME__&is_bottom=1";
            failedtk_url = buildTrackingUrl(failedtk_url, appId, posId, imei, sdkId);
            this.defaultSupplier.failedtk.add(failedtk_url);

            this.defaultSupplier.loadedtk = new ArrayList<>();
            String loadedtk_url = "http://tracking.example/loaded?action=loaded&adspotid=__ADSPOTID__&appid=__APPID__&imei=__IMEI__&os=2&supplierid=__SUPPLIERID__&track_time=__TIME__&is_bottom=1";
            loadedtk_url = buildTrackingUrl(loadedtk_url, appId, posId, imei, sdkId);
            this.defaultSupplier.loadedtk.add(loadedtk_url);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Fills the ad spot, app, device and supplier placeholders. If any value is null the template
     * is returned unchanged, placeholders and all; since getDeviceId never returns null, only a
     * null appId, posId or supplier id skips the substitution.
     */
    private String buildTrackingUrl(String trackingUrl, String appId, String adspotId, String imei, String sdkId) {
        if (adspotId == null || appId == null || imei == null || sdkId == null) {
            return trackingUrl;
        }
        return trackingUrl.replace("__ADSPOTID__", adspotId)
                .replace("__APPID__", appId)
                .replace("__IMEI__", imei)
                .replace("__SUPPLIERID__", sdkId);
    }

    /**
     * 基类调用loadAd前调用
     * 设置adspotConfig是否使用缓存
     */
    public void setUseCache(boolean cache) {
        useCache = cache;
    }


    public void loadAd() {
        try {
            // Wall-clock start of this load in milliseconds, kept in the public requestTime field.
            requestTime = System.currentTimeMillis();

            // Without a default supplier nothing is requested: the error is logged, a long toast
            // is shown if an activity exists, and no listener callback fires.
            if (defaultSupplier == null) {
                AdLog2.AdvanceErr("未设置打底渠道，请先调用 setDefaultSdkSupplier设置打底广告");
                if (activity != null) {
                    Toast.makeText(activity, "未设置打底渠道，请先调用 setDefaultSdkSupplier设置打底广告", Toast.LENGTH_LONG).show();
                }
                return;
            }

            //如果使用缓存建议，不等待服务返回直接使用本地缓存建议，同时请求服务器更新建议
            if (useCache) {

                try {
                    // A null cache result and a cache read error both fall back to the default
                    // supplier alone.
                    ArrayList<AdSpotConfig> sps = requester.requestSupplierListFromCache(appId, posId, activity);
                    if (sps == null) {
                        AdLog2.AdvanceLog("未获取到缓存的策略 ");
                        useDefaultSupplier();
                    } else {
                        AdLog2.AdvanceLog("使用已缓存的策略");
                        onSupplierListReceived(sps);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    AdLog2.AdvanceErr("读取缓存策略异常");
                    useDefaultSupplier();
                }

                //请求新的数据，但在下次调用的时候才会生效
                TaskExecutor.execute(new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                            requester.requestSupplierListForCache(appId, posId, activity);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });

            }
            //不使用缓存，等待服务器返回结果后再加载广告
            else {
                // Without cache the request blocks a worker thread, and its result is delivered
                // through handler rather than processed on that worker.
                TaskExecutor.execute(new Thread() {
                    @Override
                    public void run() {
                        try {
                            // A null list and a thrown error both post what 1, so either way the
                            // default supplier is tried.
                            ArrayList<AdSpotConfig> sps = requester.requestSupplierList(appId, posId);
                            Message message = new Message();
                            if (sps != null) {
                                message.what = 0;
                                message.obj = sps;
                            } else {
                                message.what = 1;
                                message.obj = "advance sdk request error";
                            }
                            handler.sendMessage(message);
                        } catch (Throwable t) {
                            t.printStackTrace();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = "advance sdk request error";
                            handler.sendMessage(message);
                        }
                    }
                });
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public abstract void selectSdkSupplier();

    public abstract void selectSdkSupplierFailed();

    /**
     * Returns the telephony device id, or an empty string when it is null or the lookup throws
     * (such as without the phone permission), so callers never get null.
     */
    private String getDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) activity.getApplicationContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (imei == null) {
                imei = "";
            }
            return imei;

        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Sorts the list in place by AdSpotConfig's natural ordering, then starts the subclass
     * waterfall from index 0.
     */
    private void onSupplierListReceived(ArrayList<AdSpotConfig> sps) {
        try {
            suppliers = sps;
            Collections.sort(suppliers);
            selectSdkSupplier();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the supplier list with a fresh one holding only the default, so if that supplier
     * fails the list empties and the subclass reports onAdFailed.
     */
    private void useDefaultSupplier() {
        try {
            if (defaultSupplier != null) {
                suppliers = new ArrayList<>();
                suppliers.add(defaultSupplier);
                selectSdkSupplier();
            } else {
                selectSdkSupplierFailed();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Public hooks for adapters that report through the base class; each fires one tracking list
     * of the current supplier and does nothing before a supplier is selected.
     */
    public void reportAdvanceLoaded() {
        if (requester != null && currentSupplier != null) {
            requester.reportToUrls(currentSupplier.loadedtk);
        }
    }

    public void reportAdLoaded() {
        if (requester != null && currentSupplier != null) {
            requester.reportToUrls(currentSupplier.succeedtk);
        }
    }

    public void reportAdShow() {
        if (requester != null && currentSupplier != null) {
            requester.reportToUrls(currentSupplier.imptk);
        }
    }

    public void reportAdFailed() {
        if (requester != null && currentSupplier != null) {
            requester.reportToUrls(currentSupplier.failedtk);
        }
    }

    public void reportAdClicked() {
        if (requester != null && currentSupplier != null) {
            requester.reportToUrls(currentSupplier.clicktk);
        }
    }
}
