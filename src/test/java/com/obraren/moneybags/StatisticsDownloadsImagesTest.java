package com.obraren.moneybags;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.ImageLoaderHelper;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.TaskCenterApi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.business.download.update.AppApkFileCreator;
import com.obraren.sceneadsdk.net.StarbabaServerError;
import com.obraren.sceneadsdk.web.CommonWebViewActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.AdStatRoutes;
import stubserver.StatisticsRoutes;
import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Statistics, the JS APK download, images and the task centre. */
public class StatisticsDownloadsImagesTest extends AppTestBase {

    @Test
    public void pageEnterAndAdShowReachSensorsAndTheStatisticsPath() throws Exception {
        int shows = AdStatRoutes.counts(user(), "17").getIntValue("show");
        // Sensors keeps its instances and ids for the whole process: only this test's events count
        long since = System.currentTimeMillis();
        LaunchHelper.launch(app, "{\"type\":\"signInDialog\",\"param\":{\"sa_page_enter\":\"mine_tab\",\"start_from\":\"sign\","
                + "\"config\":\"{\\\"reward\\\":100,\\\"windowName\\\":\\\"签到弹窗\\\"}\"}}");
        startNext();
        waitFor(() -> AdStatRoutes.counts(user(), "17").getIntValue("show") == shows + 1);

        idleFor(15000); // Sensors' flush interval
        String id = SensorsDataAPI.sharedInstance().getDistinctId();
        waitFor(() -> sensors(id, "ad_show", since) != null);
        JSONObject show = sensors(id, "ad_show", since).getJSONObject("properties");
        assertEquals("mine_tab", show.getString("enter_from"));
        assertEquals("sign", show.getString("start_from"));
        assertEquals("17", show.getString("ad_placement"));
        assertEquals("mine_tab", sensors(id, "pop_window_show", since).getJSONObject("properties").getString("enter_from"));
    }

    @Test
    public void thirdPartyStatisticsUploadReachesTheServer() throws Exception {
        int sent = StatisticsRoutes.events(user()).size();
        LaunchHelper.launch(app, "{\"type\":\"qzxSignInDialog\",\"param\":{\"config\":\"{\\\"reward\\\":100}\"}}");
        startNext();
        waitFor(() -> StatisticsRoutes.events(user()).size() > sent);
        JSONObject event = StatisticsRoutes.events(user()).getJSONObject(sent);
        assertEquals("pop_show", event.getString("event"));
        assertEquals(user(), event.getString("distinct_id"));
        assertEquals("现金页原签到弹窗", event.getJSONObject("properties").getString("pop_title"));
    }

    @Test
    public void jsApkDownloadReportsItsProgressAndEndsWithTheFile() throws Exception {
        WebView page = openWebPage();
        List<JSONObject> answers = call(page, "downloadApkByProgressRate", "{\"updateUrl\":\"" + server.host()
                + "download/app-200000.apk\",\"versionName\":\"2.0\",\"appName\":\"game\"}");
        assertEquals(0, answers.get(0).getIntValue("status"));
        JSONObject progress = answers.get(answers.size() - 2);
        assertEquals(1, progress.getIntValue("status"));
        assertEquals(200000, progress.getLongValue("total"));
        assertEquals(2, answers.get(answers.size() - 1).getIntValue("status"));
        assertEquals(200000, new File(AppApkFileCreator.getAppDownloadCacheDir("game"), "2.0.apk").length());
    }

    @Test
    public void imageUrlDisplaysInAnImageView() {
        ImageView view = new ImageView(app);
        ImageLoader.getInstance().displayImage(server.host() + "scenead_news_service/media/img/cover.png", view, ImageLoaderHelper.getDefaultOption());
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        assertEquals(64, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void taskCentreListLoads() {
        AtomicReference<org.json.JSONObject> reply = new AtomicReference<>();
        new TaskCenterApi(app).getTaskListFromNet(reply::set, error -> {
            throw new AssertionError(error);
        }, true);
        waitFor(() -> reply.get() != null);
        JSONArray tasks = JSON.parseObject(reply.get().optString("data")).getJSONArray("taskList");
        assertEquals(4, tasks.size());
        assertEquals("新手引导", tasks.getJSONObject(0).getString("name"));
    }

    // Rules and error paths the jobs rest on.

    @Test
    public void anAdThatCannotLoadIsReportedToTheErrorMonitor() throws Exception {
        Activity activity = start(Activity.class, new Intent());
        new AdWorker(activity, "9876", new AdParams(), null).load();
        waitFor(() -> AdStatRoutes.counts(user(), "9876").getIntValue("error") == 1);
    }

    @Test
    public void aDownloadThatIsNoApkFailsAndLeavesNoFile() throws Exception {
        List<JSONObject> answers = call(openWebPage(), "downloadApkByProgressRate", "{\"updateUrl\":\"" + server.host()
                + "scenead_core_service/api/userCoin\",\"versionName\":\"bad\",\"appName\":\"game\"}");
        assertEquals(-1, answers.get(answers.size() - 1).getIntValue("status"));
        assertFalse(new File(AppApkFileCreator.getAppDownloadCacheDir("game"), "bad.apk").exists());
    }

    @Test
    public void aFinishedApkIsAnsweredFromTheFileWithoutFetching() throws Exception {
        File apk = new File(AppApkFileCreator.getAppDownloadCacheDir("game"), "1.0.apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4, 0, 0});
        List<JSONObject> answers = call(openWebPage(), "downloadApkByProgressRate", "{\"updateUrl\":\"" + server.host()
                + "no/such.apk\",\"versionName\":\"1.0\",\"appName\":\"game\"}");
        assertEquals(6, answers.get(1).getLongValue("total"));
        assertEquals(2, answers.get(2).getIntValue("status"));
    }

    @Test
    public void theAppUpdateDownloadOpensTheInstallerAndNotifies() throws Exception {
        DWebView.JsBridge bridge = (DWebView.JsBridge) shadowOf(openWebPage()).getJavascriptInterface(DWebView.BRIDGE_NAME);
        bridge.call("downloadApk", "{\"data\":{\"updateUrl\":\"" + server.host() + "download/update-30000.apk\",\"versionName\":\"3.0\"}}");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("下载完成，点击安装", shadowOf(done).getContentText());
    }

    @Test
    public void aTaskCentreTaskIsPaidOnce() throws Exception {
        TaskCenterApi api = new TaskCenterApi(app);
        AtomicReference<org.json.JSONObject> paid = new AtomicReference<>();
        AtomicReference<VolleyError> refused = new AtomicReference<>();
        api.finishGuideTask(1001, "a", paid::set, refused::set, true);
        waitFor(() -> paid.get() != null);
        assertEquals(100, JSON.parseObject(paid.get().optString("data")).getIntValue("coin"));
        api.finishGuideTask(1001, "a", paid::set, refused::set, true);
        waitFor(() -> refused.get() != null);
        assertTrue(refused.get() instanceof StarbabaServerError);
        assertEquals("任务已完成", refused.get().getMessage());
    }

    private static JSONObject sensors(String distinctId, String event, long since) {
        JSONArray events = StatisticsRoutes.sensorsEvents(distinctId);
        for (int i = events.size() - 1; i >= 0; i--) {
            JSONObject e = events.getJSONObject(i);
            if (event.equals(e.getString("event")) && e.getLongValue("time") >= since) return e;
        }
        return null;
    }

    private WebView openWebPage() throws Exception {
        LaunchHelper.launch(app, "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"" + server.host() + "scenead_frontend_service/common?funid=2\"}}");
        return ((CommonWebViewActivity) startNext()).getSceneSdkWebView().getWebView();
    }

    /** Calls the page's bridge as its script would and collects every answer until the last one. */
    private static List<JSONObject> call(WebView page, String method, String data) throws Exception {
        DWebView.JsBridge bridge = (DWebView.JsBridge) shadowOf(page).getJavascriptInterface(DWebView.BRIDGE_NAME);
        bridge.call(method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}");
        List<JSONObject> answers = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        String last = null;
        while (last == null || !last.contains("delete window")) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no last answer, got " + answers);
            if (looper.isIdle()) Thread.sleep(10); else looper.runOneTask();
            String js = shadowOf(page).getLastEvaluatedJavascript();
            if (js != null && !js.equals(last)) {
                last = js;
                String value = js.substring(js.indexOf("decodeURIComponent('") + 20, js.indexOf("'))"));
                answers.add(JSON.parseObject(URLDecoder.decode(value, "UTF-8")));
            }
        }
        return answers;
    }
}
