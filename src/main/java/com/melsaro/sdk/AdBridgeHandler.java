/*
 * Serves script-side requests through public methods that take a JSONObject, optionally followed
 * by a CompletionHandler, which is the signature CocosBridge.call resolves by reflection. Ad calls
 * move to the UI thread and lazily create a feed ad helper or a video ad helper. Each load result
 * goes back to the GL thread as a window.adViewListener or window.sdkAdListener call, evaluated by
 * the Cocos service. Show and hide calls act only after a load call has created the matching
 * helper. Most other methods delegate to static AppJsApi helpers, and destroy drops the host and
 * releases both ad helpers.
 */
package com.melsaro.sdk;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.business.dialog.LoadingV2Dialog;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

@Keep
public class AdBridgeHandler extends BaseBridgeHandler implements AppJsApi {

    private FeedAdDisplaySupport feedAdView;
    private VideoAdSupport sdkAd;
    private LoadingV2Dialog loadingDialog;
    /**
     * Fetched once when the handler is built and reused for every script evaluation below.
     */
    private final CocosProvider cocosService = ProviderManager.getInstance().getCocosService();

    public AdBridgeHandler(ActivityHost activityHost) {
        super(activityHost);
    }

    public String getPheadString(JSONObject object) {
        return ApiRequestHelper.getPheadJson(AppHelper.getApplicationContext()).toString();
    }

    public String getHost(JSONObject object) {
        return ApiRequestHelper.getHost(DebugConfig.isDebug());
    }

    /**
     * 加载信息流
     * @param params 请求参数
     */
    public void loadAdView(final JSONObject params) {
        // Returns quietly after destroy, because destroy clears host and the feed container is
        // taken from it.
        if (params == null || host == null) {
            return;
        }
        ThreadUtils2.runInUIThread(()->loadFeedAd(params));
    }

    private void loadFeedAd(JSONObject params){
        // Created on the first load and reused for later loads, shows and hides, so the container
        // is read from the host only once.
        if (feedAdView == null) {
            feedAdView = new FeedAdDisplaySupport(host.getFeedAdContainer(),getActivity());
        }
        try {
            feedAdView.loadAdView(params,(result)->dispatchAdViewResult(result));
        } catch (Exception e) {
        }
    }

    @SensorsDataInstrumented
    private void dispatchAdViewResult(String result){
        // The result text is spliced unquoted into window.adViewListener(...), so it must already
        // be a valid script expression such as a JSON object. The listener is skipped when host is
        // null, but tracking still runs.
        if(host != null) {
            host.runOnGLThread(()-> evalAdViewListener(result));
        }
        SensorsDataAutoTrackHelper.trackTabHost(result);
    }

    @SensorsDataInstrumented
    private void evalAdViewListener(String result){
        cocosService.cocos2dxJavascriptJavaBridgeEvalString("window.adViewListener(" + result + ")");
        SensorsDataAutoTrackHelper.trackTabHost(result);
    }

    /**
     * 显示信息流
     * @param params 请求参数
     */
    public void showAdView(final JSONObject params) {
        // Does nothing until loadAdView has created feedAdView.
        if (feedAdView != null && params != null) {
            ThreadUtils2.runInUIThread(()->showFeedAd(params));
        }
    }

    private void showFeedAd(JSONObject params){
        try {
            feedAdView.showAdView(params);
        } catch (JSONException e) {
        }
    }

    /**
     * 隐藏信息流
     * @param params 请求参数
     */
    public void hideAdView(final JSONObject params) {
        if (feedAdView != null && params != null) {
            ThreadUtils2.runInUIThread(()->hideFeedAd(params));
        }
    }

    private void hideFeedAd(JSONObject params){
        try {
            feedAdView.hideAdView(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载广告
     * @param params 请求参数
     * @param callback 接口回调
     */
    public void loadAdSdk(final JSONObject params, CompletionHandler callback) {
        // Unlike loadAdView, this checks getActivity, which returns null after destroy.
        if (getActivity() == null || params == null) {
            return;
        }
        ThreadUtils2.runInUIThread(()->loadSdkAd(params));
    }

    private void loadSdkAd (JSONObject params) {
        // Created on the first load and reused by later loads and by showAd.
        if (sdkAd == null) {
            sdkAd = new VideoAdSupport(getActivity());
        }
        try {
            sdkAd.loadAdSdk(params,(result)->dispatchSdkAdResult(result));
        } catch (JSONException e) {
        }
    }

    @SensorsDataInstrumented
    private void dispatchSdkAdResult(String result){
        if(host != null) {
            // Follows the same path as the feed result: window.sdkAdListener(result) is evaluated
            // on the GL thread only while host is still set.
            host.runOnGLThread(()->evalSdkAdListener(result));
        }
        SensorsDataAutoTrackHelper.trackTabHost(result);
    }

    @SensorsDataInstrumented
    private void evalSdkAdListener(String result){
        cocosService.cocos2dxJavascriptJavaBridgeEvalString("window.sdkAdListener(" + result + ")");
        SensorsDataAutoTrackHelper.trackTabHost(result);
    }

    /**
     * 显示广告
     * @param params 请求参数
     */
    public void showAd(final JSONObject params) {
        // Ignored until loadAdSdk has created sdkAd.
        if (sdkAd != null && params != null) {
            ThreadUtils2.runInUIThread(()->showSdkAd(params));
        }
    }

    private void showSdkAd(JSONObject params){
        try {
            sdkAd.showAd(params);
        } catch (JSONException e) {
        }
    }

    /**
     * CocosBridge picks this overload when the call has no callId, so the state is returned
     * directly.
     */
    public String getNetworkState(JSONObject params) {
        return AppJsApi.sGetNetworkState();
    }

    /**
     * Chosen when a callId is present; the same state is delivered through the callback instead.
     */
    public void getNetworkState(JSONObject params, CompletionHandler callback) {
        callback.complete(AppJsApi.sGetNetworkState());
    }

    public void openByBrowser(JSONObject params, CompletionHandler callback) {
        AppJsApi.sOpenByBrowser(host.getActivity(), params, callback);
    }

   private void completeEmpty(CompletionHandler callback){
       AppJsApi.sShowNoNetworkDialog(host.getActivity(), callback);
   }

    public void showNoNetworkDialog(JSONObject params, CompletionHandler callback) {
        ThreadUtils2.runInUIThread(()->completeEmpty(callback));
    }

    /**
     * The callback is not completed here; it travels inside the event posted on the default
     * EventBus.
     */
    public void getLaunchStatus(JSONObject params, CompletionHandler callback) {
        EventBus.getDefault().post(new LaunchStatusEvent(callback));
    }

    private void finishActivity(){
        host.getActivity().finish();
    }

    /**
     * params is ignored, which lets launch call close(null) once navigation arrives.
     */
    public void close(JSONObject params) {
        ThreadUtils2.runInUIThread(()->finishActivity());
    }

    public void enableOnBackpressed(JSONObject params) {
        if (params == null) {
            return;
        }
        // A missing enable key counts as false, so an empty object turns the behavior off.
        boolean enable = params.optBoolean("enable",false);
        ThreadUtils2.runInUIThread(()->enableBackPress(enable),false);
    }

    private void enableBackPress(boolean enable){
        host.enableOnBackPressed(enable);
    }

    public void enableOnResumeOnPause(JSONObject params) {
        if (params == null) {
            return;
        }
        boolean enable = params.optBoolean("enable",false);
        ThreadUtils2.runInUIThread(()->enableResumePause(enable),false);
    }

    private void enableResumePause(boolean enable){
        host.callbackWhenResumAndPause(enable);
    }

    public boolean isAppInstall(JSONObject params) {
        return AppJsApi.sIsAppinstall(params);
    }

    public void toast(JSONObject params) {
        AppJsApi.sTosat(params);
    }

    public void launch(JSONObject params) {
        // When the routed destination is reached, the current activity is finished through
        // close(null).
        AppJsApi.sLaunch(params, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                close(null);
            }
        });
    }

    private void showLoadingDialog(JSONObject params){
        // Passes the current dialog in and keeps the one returned, which hideLoading later hands
        // to sHideLoading.
        loadingDialog = AppJsApi.sShowLoading(host.getActivity(), loadingDialog, params);
    }

    public void showLoading(JSONObject params) {
        ThreadUtils2.runInUIThread(()->showLoadingDialog(params));
    }

    private void hideLoadingDialog() {
        AppJsApi.sHideLoading(loadingDialog);
    }

    public void hideLoading(JSONObject params) {
        ThreadUtils2.runInUIThread(()->hideLoadingDialog());
    }

    public String getItem(JSONObject params) {
        return AppJsApi.sGetItem(params);
    }

    public boolean setItem(JSONObject params) {
        return AppJsApi.sSetItem(params);
    }

    public void removeItem(JSONObject params) {
        AppJsApi.sRemoveItem(params);
    }

    public double notchHeight(JSONObject params) {
        return AppJsApi.sNotchHeight(host.getActivity());
    }

    public String userInfo(JSONObject params) {
        return AppJsApi.sUserInfo();
    }

    public boolean isCloseAd(JSONObject params) {
        return AppConfig.getInstance().isCloseAD();
    }

    public void downloadApk(JSONObject params) {
        AppJsApi.sDownloadApk(params);
    }

    public void downloadApkByProgressRate(JSONObject params, CompletionHandler callback) {
        AppJsApi.sDownloadApkByProgressRate(params, callback);
    }

    public void downloadedApkFileList(JSONObject params, CompletionHandler callback) {
        AppJsApi.sDownloadApkFile(params, callback);
    }

    public void track(JSONObject params) {
        // A missing eventType becomes an empty string and missing properties become null before
        // tracking.
        SensorsDataAPI.sharedInstance().track(params.optString("eventType"), params.optJSONObject("properties"));
    }

    @Override
    public void destroy() {
        // super.destroy clears host first, so loadAdView and loadAdSdk return early afterwards and
        // pending ad results skip the listener evaluation.
        super.destroy();
        if (feedAdView != null) {
            feedAdView.destroy();
        }
        if (sdkAd != null) {
            sdkAd.destroy();
        }
    }

}
