package com.obraren.moneybags;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melsaro.sdk.ApiRequestHelper;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.ProviderManager;
import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.UserInfo;
import com.obraren.business.scenead.SceneADLaunchActivity;
import com.obraren.main.dialog.NoNetworkDialog;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.ad.loader.tuia.TuiaActivity;
import com.obraren.sceneadsdk.sign_fuli.SceneSdkSignFuliActivity;
import com.obraren.sceneadsdk.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.web.SceneSdkWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import stubserver.Accounts;
import stubserver.AdStatRoutes;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's web pages, the page's JS bridge, the welfare centre and the TuiA page. */
public class WebTest extends AppTestBase {

    private CommonWebViewActivity page;
    private ShadowWebView web;

    private String pageUrl() {
        return server.host() + "scenead_frontend_service/common?funid=7";
    }

    /**
     * Who the server takes the app for: the account of the login the SDK keeps for the process
     * (maybe one of an earlier test), else this device.
     */
    private String serverUser() {
        String token = ApiRequestHelper.getAccessToken();
        Accounts.Account account = token == null ? null : server.accounts.byToken(token);
        return account != null ? account.key : user();
    }

    /** Opens the web page through the launch chain, as the SDK's callers do. */
    private void open(String param) throws Exception {
        LaunchHelper.launch(app, "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"" + pageUrl() + "\"" + param + "}}");
        page = (CommonWebViewActivity) startNext();
        web = shadowOf(page.getSceneSdkWebView().getWebView());
    }

    /** What the page's script does: window._dsbridge.call(method, {data, _dscbstub}). */
    private String call(String method, String data) {
        String result = ((DWebView.JsBridge) web.getJavascriptInterface(DWebView.BRIDGE_NAME)).call(method, data);
        idleFor(0);
        return result;
    }

    @Test
    public void webviewLaunchOpensThePageWithItsPhead() throws Exception {
        open(",\"title\":\"活动\"");
        assertEquals(pageUrl(), web.getLastLoadedUrl());
        assertEquals("活动", ((TextView) page.findViewById(R.id.scenesdk_webview_title)).getText().toString());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals(SceneAdSdk.getRequestHeader().toString(), headers.get("phead"));
        // The server knows the caller by these headers.
        assertTrue(fetch(pageUrl(), headers).contains("用户 " + serverUser()));
        assertTrue(fetch(pageUrl(), java.util.Collections.emptyMap()).contains("未带请求头"));
    }

    @Test
    public void pageCallsKeepItemsAndAnswerInfo() throws Exception {
        UserInfo[] login = new UserInfo[1];
        ProviderManager.getInstance().getAccountProvider().autoLogin(new com.melsaro.sdk.LoginCallback2() {
            public void success(UserInfo userInfo) {
                login[0] = userInfo;
            }

            public void error(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> login[0] != null);
        open("");

        call("toast", "{\"data\":{\"text\":\"你好\"}}");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        assertEquals("true", call("setItem", "{\"data\":{\"key\":\"k\",\"value\":\"v1\"}}"));
        assertEquals("v1", call("getItem", "{\"data\":{\"key\":\"k\",\"value\":\"none\"}}"));
        call("removeItem", "{\"data\":{\"key\":\"k\"}}");
        assertEquals("none", call("getItem", "{\"data\":{\"key\":\"k\",\"value\":\"none\"}}"));

        JSONObject user = JSON.parseObject(call("userInfo", "{\"data\":{}}"));
        assertEquals(login[0].userId, user.getString("userId"));
        assertEquals(user(), user.getString("phoneId"));

        assertTrue(JSON.parseObject(call("getNetworkState", "{\"data\":{}}")).containsKey("state"));
        call("getNetworkState", "{\"data\":{},\"_dscbstub\":\"cb7\"}");
        assertTrue(web.getLastEvaluatedJavascript().contains("window['cb7'](decodeURIComponent('%7B%22state%22"));
    }

    @Test
    public void pageLaunchesARouteAndClosesItself() throws Exception {
        open("");
        call("launch", "{\"data\":{\"param\":\"/business/scenead/SceneADLaunch?type=exchange\",\"closeSelf\":true}}");
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneADLaunchActivity.class.getName(), launched.getComponent().getClassName());
        assertEquals("exchange", launched.getStringExtra("type"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageCloseFinishesThePage() throws Exception {
        open("");
        call("close", "{\"data\":{}}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageLoadsAndShowsAnAdView() throws Exception {
        open("");
        call("loadAdView", "{\"data\":{\"position\":\"46\",\"width\":300}}");
        ViewGroup adGroup = page.findViewById(R.id.native_ad_group);
        waitFor(() -> web.getLastEvaluatedJavascript() != null && web.getLastEvaluatedJavascript().contains("\"status\":9"));
        assertTrue(web.getLastEvaluatedJavascript().startsWith("adViewListener("));
        View ad = adGroup.getChildAt(0);
        assertEquals(View.INVISIBLE, ad.getVisibility());
        assertTrue(((ViewGroup) ad).getChildCount() > 0);

        call("showAdView", "{\"data\":{\"position\":\"46\",\"x\":10,\"y\":20}}");
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(20f, ad.getY(), 0.01);
    }

    @Test
    public void pageLoadsAndShowsARewardVideoAndHearsItsRewardAndClose() throws Exception {
        open("");
        call("loadAdSdk", "{\"data\":{\"position\":\"15\"},\"_dscbstub\":\"ad1\"}");
        waitFor(() -> "sdkAdListener({\"position\":\"15\",\"status\":1})".equals(web.getLastEvaluatedJavascript()));

        call("showAd", "{\"data\":{\"position\":\"15\"}}");
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertEquals("sdkAdListener({\"position\":\"15\",\"status\":8})", web.getLastEvaluatedJavascript());
        video.dismiss();
        idleFor(0);
        assertEquals("sdkAdListener({\"position\":\"15\",\"status\":6})", web.getLastEvaluatedJavascript());
    }

    @Test
    public void pageShowsTheNoNetworkDialogAndHearsItsRefresh() throws Exception {
        open("");
        call("showNoNetworkDialog", "{\"data\":{},\"_dscbstub\":\"net1\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoNetworkDialog && dialog.isShowing());
        dialog.findViewById(com.obraren.main.R.id.iv_refresh).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());
        assertTrue(web.getLastEvaluatedJavascript().contains("window['net1'](decodeURIComponent('%7B%7D'))"));
    }

    @Test
    public void pullToRefreshAsksThePageToRefresh() throws Exception {
        open("");
        SmartRefreshLayout pull = page.findViewById(R.id.share_order_webView);
        assertFalse(pull.autoRefresh());
        call("enablePullToRefresh", "{\"data\":{\"enable\":true}}");
        assertTrue(pull.autoRefresh());
        assertEquals("refresh()", web.getLastEvaluatedJavascript());
        call("onRefreshComplete", "{\"data\":{}}");
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void errorViewShowsWhenThePageFailsAndItsRetryReloads() throws Exception {
        open("");
        WebView webView = page.getSceneSdkWebView().getWebView();
        View error = page.findViewById(R.id.no_data_view);
        web.getWebViewClient().onReceivedError(webView, mainFrame(), new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            public CharSequence getDescription() {
                return "refused";
            }
        });
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        webView.loadUrl("about:blank");
        error.findViewById(R.id.scenesdk_error_refresh_bt).performClick();
        assertEquals(pageUrl(), web.getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void actionBarButtonsRunTheirScript() throws Exception {
        open("");
        call("setActionBarButtons", "{\"data\":{\"moreType\":false,\"buttons\":["
                + "{\"type\":1,\"src\":\"规则\",\"javascript\":\"show('rules')\"},"
                + "{\"type\":1,\"src\":\"分享\",\"javascript\":\"share()\",\"redPoint\":true}]}}");
        ViewGroup buttons = page.findViewById(R.id.scenesdk_webview_action_buttons);
        assertEquals(2, buttons.getChildCount());
        assertEquals("规则", ((TextView) buttons.getChildAt(0).findViewById(R.id.text)).getText().toString());
        // each button takes its own width, its red point right of its text
        View second = buttons.getChildAt(1);
        assertTrue(second.getWidth() > 0 && second.getRight() == buttons.getWidth());
        assertTrue(second.findViewById(R.id.redpoint).getLeft() >= second.findViewById(R.id.text).getRight());
        second.performClick();
        assertEquals("share()", web.getLastEvaluatedJavascript());
        assertEquals(View.INVISIBLE, buttons.getChildAt(1).findViewById(R.id.redpoint).getVisibility());
        buttons.getChildAt(0).performClick();
        assertEquals("show('rules')", web.getLastEvaluatedJavascript());
    }

    @Test
    public void moreButtonRowsFollowTheLatestButtons() throws Exception {
        open("");
        call("setActionBarButtons", "{\"data\":{\"moreType\":true,\"buttons\":["
                + "{\"type\":1,\"src\":\"规则\",\"javascript\":\"show('rules')\"}]}}");
        call("setActionBarButtons", "{\"data\":{\"moreType\":true,\"buttons\":["
                + "{\"type\":1,\"src\":\"分享\",\"javascript\":\"share()\"}]}}");
        ViewGroup buttons = page.findViewById(R.id.scenesdk_webview_action_buttons);
        buttons.getChildAt(0).performClick();
        ViewGroup rows = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(1, rows.getChildCount());
        assertEquals("分享", ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());
        rows.getChildAt(0).performClick();
        assertEquals("share()", web.getLastEvaluatedJavascript());
    }

    @Test
    public void welfareCentreOpensItsPage() throws Exception {
        LaunchHelper.launch(app, "{\"type\":\"sign_fuli\",\"param\":{\"start_from\":\"我的页\"}}");
        Activity centre = startNext();
        assertTrue(centre instanceof SceneSdkSignFuliActivity);
        SceneSdkWebView webView = centre.findViewById(R.id.sign_fuli_webview);
        ShadowWebView shadow = shadowOf(webView.getWebView());
        String url = shadow.getLastLoadedUrl();
        assertEquals(server.host() + "scenead_frontend_service/common?funid=2&appid=1&sign_in_entrance_source=%E6%88%91%E7%9A%84%E9%A1%B5", url);
        String html = fetch(url, shadow.getLastAdditionalHttpHeaders());
        assertTrue(html.contains("福利中心") && html.contains("入口：我的页") && html.contains("用户 " + serverUser()));
    }

    @Test
    public void tuiaPageShowsAndReportsRewardAndClose() throws Exception {
        LaunchHelper.launch(app, "{\"type\":\"tuia\",\"param\":{\"slot_id\":\"slot-9\",\"position_id\":880}}");
        TuiaActivity tuia = (TuiaActivity) startNext();
        // the show and the click go out together, so either may reach the server first
        waitFor(() -> AdStatRoutes.counts(serverUser(), "880").getIntValue("click") == 1
                && AdStatRoutes.counts(serverUser(), "880").getIntValue("show") == 1);
        List<String> events = new ArrayList<>();
        tuia.setEventListener(new TuiaActivity.TuiaEventListener() {
            public void onShow() {
            }

            public void onClick() {
                events.add("reward");
            }

            public void onClose() {
                events.add("close");
            }
        });
        WebView adPage = findWebView(tuia.getWindow().getDecorView());
        assertTrue(shadowOf(adPage).getLastLoadDataWithBaseURL().data.contains("slot-9"));
        Object bridge = shadowOf(adPage).getJavascriptInterface("TAJsBridge");
        bridge.getClass().getMethod("reward").invoke(bridge);
        idleFor(0);
        waitFor(() -> AdStatRoutes.counts(serverUser(), "880").getIntValue("click") == 2);
        bridge.getClass().getMethod("close").invoke(bridge);
        idleFor(0);
        assertEquals(java.util.Arrays.asList("reward", "close"), events);
        assertTrue(tuia.isFinishing());
    }

    @Test
    public void routeLinkOpensThePageWithItsQueryAsExtras() throws Exception {
        String link = "app://moneybags/web/CommonWebViewActivity?title=%E8%A7%84%E5%88%99&withHead=false&htmlUrl="
                + java.net.URLEncoder.encode(pageUrl(), "UTF-8");
        LaunchHelper.launch(app, "{\"type\":\"ownerJumpProtocol\",\"param\":{\"jumpProtocolStr\":\"" + link + "\"}}");
        page = (CommonWebViewActivity) startNext();
        web = shadowOf(page.getSceneSdkWebView().getWebView());
        assertEquals(pageUrl(), web.getLastLoadedUrl());
        assertEquals("规则", ((TextView) page.findViewById(R.id.scenesdk_webview_title)).getText().toString());
        assertTrue(web.getLastAdditionalHttpHeaders() == null || web.getLastAdditionalHttpHeaders().isEmpty());
    }

    @Test
    public void closingThePageLaunchesItsBackParams() throws Exception {
        open(",\"backLaunchParams\":\"{\\\"type\\\":\\\"exchange\\\"}\"");
        call("close", "{\"data\":{}}");
        assertEquals("com.obraren.sceneadsdk.withdraw.WithdrawActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageThatTakesTheBackKeyHearsItAndStays() throws Exception {
        open(",\"takeOverBackPressed\":true");
        page.onBackPressed();
        idleFor(0);
        assertEquals("onBackPressed()", web.getLastEvaluatedJavascript());
        assertFalse(page.isFinishing());
    }

    @Test
    public void injectedScriptRunsWhenThePageHasLoaded() throws Exception {
        open(",\"injectJS\":\"init()\"");
        WebView webView = page.getSceneSdkWebView().getWebView();
        web.getWebChromeClient().onProgressChanged(webView, 100);
        idleFor(0);
        assertEquals("init()", web.getLastEvaluatedJavascript());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void pageThatNeverLoadsShowsTheErrorViewAfterThirtySeconds() throws Exception {
        open("");
        View error = page.findViewById(R.id.no_data_view);
        idleFor(29000);
        assertEquals(View.GONE, error.getVisibility());
        idleFor(1000);
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void tuiaPageWithoutSlotClosesAtOnce() throws Exception {
        LaunchHelper.launch(app, "{\"type\":\"tuia\",\"param\":{}}");
        assertTrue(startNext().isFinishing());
    }

    private WebResourceRequest mainFrame() {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(pageUrl());
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String fetch(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
