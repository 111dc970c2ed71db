package com.obraren.moneybags;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.sdk.AccountManager;
import com.melsaro.sdk.ApiConfig;
import com.melsaro.sdk.ApiRequestHelper;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.ServerSelectDialog;
import com.melsaro.sdk.WeixinAuthAdapter;
import com.melsaro.sdk.WeixinAuthListener;
import com.melsaro.sdk.WeixinAuthManager;
import com.melsaro.sdk.WeixinUserInfo;
import com.obraren.debugtools.DebugToolSecondPageActivity;
import com.obraren.main.MainActivity;
import com.obraren.main.R;
import com.obraren.main.debug.DebugAdShowActivity;
import com.obraren.moneybags.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch chain, WeChat login and the debug tools. */
public class LaunchTest extends AppTestBase {

    /** Launch JSON -> the page (Activity class, or intent action) it starts. */
    private static final String[][] TABLE = {
            {"{'type':'commonad_download','param':{'packageName':'com.example.game','downloadUrl':'http://127.0.0.1:1/g.apk','appName':'游戏','needNotify':true}}",
                    "com.obraren.sceneadsdk.zhike_ad.view.ConfirmDownloadActivity"},
            {"{'type':'webview','param':{'htmlUrl':'http://127.0.0.1:1/p'}}", "com.obraren.sceneadsdk.web.CommonWebViewActivity"},
            {"{'type':'exchange'}", "com.obraren.sceneadsdk.withdraw.WithdrawActivity"},
            {"{'type':'withdraw'}", "com.obraren.sceneadsdk.withdraw.WithdrawActivity"},
            {"{'type':'external'}", Settings.ACTION_APPLICATION_DETAILS_SETTINGS},
            {"{'type':'generalDialog','param':{'config':'{}'}}", "com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog"},
            {"{'type':'generalDialog','param':{'version':2,'config':'{}'}}", "com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog2"},
            {"{'type':'idiom_answer'}", "com.obraren.sceneadsdk.idiom_answer.IdiomAnswerActivity"},
            {"{'type':'jddFirstDialog'}", "com.obraren.sceneadsdk.jddFirstDialog.JddFirstDialog"},
            {"{'type':'lockerSetting'}", "com.obraren.sceneadsdk.lockscreen.LockScreenSettingsActivity"},
            {"{'type':'luckReversal'}", "com.obraren.sceneadsdk.luck_reversal.LuckyReversalActivity"},
            {"{'type':'launch_main'}", "com.obraren.main.MainActivity"},
            {"{'type':'news'}", "com.obraren.sceneadsdk.news.home.NewsHomeActivity"},
            {"{'type':'video'}", "com.obraren.sceneadsdk.news_video.VideoNewsHomeActivity"},
            {"{'type':'novel'}", "com.iBookStar.views.YmConfig$ReaderActivity"},
            {"{'type':'wall'}", "com.obraren.sceneadsdk.offerwall.OfferwallActivity"},
            {"{'type':'pipi_game'}", "com.obraren.sceneadsdk.ad.loader.pipigame.PipiGameActivity"},
            {"{'type':'bqgame'}", "com.obraren.sceneadsdk.ad.loader.bqgame.BqGameActivity"},
            {"{'type':'tuia','param':{'slot_id':'s1'}}", "com.obraren.sceneadsdk.ad.loader.tuia.TuiaActivity"},
            {"{'type':'scenesdk_sign'}", "com.obraren.sceneadsdk.sign_fuli.SceneSdkSignFuliActivity"},
            {"{'type':'sign_fuli'}", "com.obraren.sceneadsdk.sign_fuli.SceneSdkSignFuliActivity"},
            {"{'type':'signInDialog','param':{'config':'{}'}}", "com.obraren.sceneadsdk.signInDialog.SignInDialog"},
            {"{'type':'qzxSignInDialog','param':{'config':'{}'}}", "com.obraren.sceneadsdk.signInDialog.SignInDialog"},
            {"{'type':'ownerJumpProtocol','param':{'jumpProtocolStr':'/web/CommonWebViewActivity'}}", "com.obraren.sceneadsdk.web.CommonWebViewActivity"},
    };

    @Test
    public void eachLaunchTypeOpensItsPage() throws Exception {
        for (String[] row : TABLE) {
            LaunchHelper.launch(app, row[0].replace('\'', '"'));
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
            String page = started[0].getComponent() != null ? started[0].getComponent().getClassName() : started[0].getAction();
            assertEquals(row[0], row[1], page);
        }
    }

    @Test
    public void unknownTypeFallsThroughWithoutACrash() {
        LaunchHelper.launch(app, "{\"type\":\"no_such_page\",\"param\":{}}");
        LaunchHelper.launch(app, "{\"type\":\"webview\"}");
        LaunchHelper.launch(app, "not json");
        LaunchHelper.launch(app, "{\"type\":\"generalDialog\"}");
        LaunchHelper.launch(app, "{\"type\":\"ownerJumpProtocol\",\"param\":{\"jumpProtocolStr\":\"/nowhere/page\"}}");
        idleFor(0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void weChatLoginReachesTheAuthManager() throws Exception {
        DebugToolSecondPageActivity group = openDebugGroup(2);
        rowTitled(group, "微信登陆").performClick();
        // No WeChat on this device: the auth manager answers at once.
        assertEquals("onError", ShadowToast.getTextOfLatestToast());
        assertTrue(!WeixinAuthManager.getInstance().isAuthorizing());
    }

    @Test
    public void weChatLoginGivesTheProfileFromTheCode() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERTIFICATE)};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        List<WeixinUserInfo> heard = new ArrayList<>();
        AccountManager.getInstance().weixinAuthorize(app, new WeixinAuthAdapter() {
            public void onComplete(WeixinUserInfo userInfo) {
                heard.add(userInfo);
            }
        });
        assertTrue(WeixinAuthManager.getInstance().isAuthorizing());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-" + user();
        weChatAnswers(resp);
        waitFor(() -> !heard.isEmpty());
        assertTrue(heard.get(0).name, heard.get(0).name.startsWith("微信用户"));
        assertTrue(heard.get(0).iconUrl.startsWith(server.host()));
    }

    @Test
    public void entryActivityHandsWeChatsAnswerBack() throws Exception {
        List<String> heard = new ArrayList<>();
        pendingAuthorization(new WeixinAuthAdapter() {
            public void onCancel() {
                heard.add("cancel");
            }
        });
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = weChatAnswers(resp);
        assertEquals(WXEntryActivity.class, entry.getClass());
        assertEquals(java.util.Collections.singletonList("cancel"), heard);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void debugMenuListsItsGroups() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.test_mode_switch).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView list = menu.findViewById(com.obraren.debugtools.R.id.rlv_content);
        layout(list);
        List<String> titles = texts(list);
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(titles.toString(), titles.containsAll(java.util.Arrays.asList("信息展示", "服务器与调试配置", "跳转测试", "特殊功能")));
        list.getChildAt(1).performClick();
        DebugToolSecondPageActivity page = (DebugToolSecondPageActivity) startNext();
        assertEquals("服务器与调试配置", ((TextView) page.findViewById(com.obraren.debugtools.R.id.tv_title)).getText().toString());
    }

    @Test
    public void serverSwitchChangesTheHostTheSdkUses() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.test_mode_switch).performClick();
        ServerSelectDialog dialog = (ServerSelectDialog) ShadowDialog.getLatestDialog();
        RecyclerView hosts = dialog.findViewById(com.obraren.debugtools.R.id.rlv_content);
        layout(hosts);
        View testServer = null;
        for (int i = 0; i < hosts.getChildCount(); i++) {
            if (texts(hosts.getChildAt(i)).contains("测试服")) testServer = hosts.getChildAt(i);
        }
        testServer.performClick();
        dialog.findViewById(com.obraren.debugtools.R.id.tv_save).performClick();
        String host = ApiConfig.getBaseHost();
        assertTrue(host, host.startsWith("https://testgame."));
        assertEquals(host, ApiRequestHelper.getHost(true));
        assertEquals("已切换到 " + host, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adShowPageShowsAnAd() throws Exception {
        DebugToolSecondPageActivity group = openDebugGroup(2);
        rowTitled(group, "广告展示").performClick();
        DebugAdShowActivity page = (DebugAdShowActivity) startNext();
        TextView status = page.findViewById(R.id.debug_ad_status);
        waitFor(() -> status.getText().toString().equals("广告位365已展示"));
        // Position 365's ad is an interstitial over the page.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The code id the server configured for 365.
        assertTrue(texts(ad.getWindow().getDecorView()).toString().contains("701365011"));
    }

    @Test
    public void deviceInfoPageShowsTheValues() throws Exception {
        DebugToolSecondPageActivity info = openDebugGroup(0);
        RecyclerView rows = info.findViewById(com.obraren.debugtools.R.id.rlv_content);
        layout(rows);
        List<String> shown = texts(rows);
        assertTrue(shown.toString(), shown.contains("当前设备ID"));
        assertEquals(user(), shown.get(shown.indexOf("当前设备ID") + 1));
        assertEquals(SceneAdSdk.getParams().getChannel(), shown.get(shown.indexOf("当前ApkChannel") + 1));
    }

    @Test
    public void signInEntranceGoesThroughTheLaunchRouteWithItsSource() throws Exception {
        com.melsaro.sdk.LaunchRouter.jumpSignInSdk("任务页");
        Activity route = startNext();
        assertTrue(route.isFinishing());
        Intent centre = shadowOf(app).getNextStartedActivity();
        assertEquals("com.obraren.sceneadsdk.sign_fuli.SceneSdkSignFuliActivity", centre.getComponent().getClassName());
        assertEquals("任务页", centre.getStringExtra("start_from"));
    }

    @Test
    public void launchMainOpensTheMainPageFirst() {
        LaunchHelper.launch(app, "{\"type\":\"exchange\",\"param\":{\"launchMain\":true}}");
        // Latest first: the withdraw page was started after the main page.
        assertEquals("com.obraren.sceneadsdk.withdraw.WithdrawActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatRefusalReachesTheListenerOnceAsAnError() throws Exception {
        List<String> heard = new ArrayList<>();
        pendingAuthorization(new WeixinAuthAdapter() {
            public void onError(String message) {
                heard.add(message);
            }
        });
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        resp.errStr = "用户拒绝授权";
        weChatAnswers(resp);
        weChatAnswers(resp);
        assertEquals(java.util.Collections.singletonList("用户拒绝授权"), heard);
    }

    @Test
    public void customServerGetsItsSlashAndIsUsed() throws Exception {
        DebugToolSecondPageActivity group = openDebugGroup(1);
        rowTitled(group, "自定义服务器").findViewById(com.obraren.debugtools.R.id.tv_item_action).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        String host = server.host().substring(0, server.host().length() - 1);
        ((TextView) edit.findViewById(com.obraren.debugtools.R.id.et_content)).setText(host);
        edit.findViewById(com.obraren.debugtools.R.id.tv_save).performClick();
        assertEquals(host + "/", ApiConfig.getBaseHost());
        assertEquals("已切换到 " + host + "/", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverSwitchWithoutStorageKeepsTheHost() throws Exception {
        shadowOf(app).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DebugToolSecondPageActivity group = openDebugGroup(1);
        rowTitled(group, "自定义服务器").findViewById(com.obraren.debugtools.R.id.tv_item_action).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(com.obraren.debugtools.R.id.et_content)).setText("http://elsewhere.example/");
        edit.findViewById(com.obraren.debugtools.R.id.tv_save).performClick();
        assertEquals(server.host(), ApiConfig.getBaseHost());
        assertEquals("切换失败（需调试模式和存储权限）", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceInfoShowsTheLoggedInUser() throws Exception {
        com.melsaro.sdk.UserInfo[] login = new com.melsaro.sdk.UserInfo[1];
        com.melsaro.sdk.ProviderManager.getInstance().getAccountProvider().autoLogin(new com.melsaro.sdk.LoginCallback2() {
            public void success(com.melsaro.sdk.UserInfo userInfo) {
                login[0] = userInfo;
            }

            public void error(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> login[0] != null);
        List<String> shown = texts(openDebugGroup(0).findViewById(com.obraren.debugtools.R.id.rlv_content));
        assertEquals(login[0].userId, shown.get(shown.indexOf("当前用户ID") + 1));
        assertEquals(login[0].accessToken, shown.get(shown.indexOf("当前用户的token") + 1));
    }

    /** The debug menu over the main page, then the second page of its group index. */
    private DebugToolSecondPageActivity openDebugGroup(int index) throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.test_mode_switch).performLongClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(com.obraren.debugtools.R.id.rlv_content);
        layout(list);
        list.getChildAt(index).performClick();
        DebugToolSecondPageActivity page = (DebugToolSecondPageActivity) startNext();
        layout(page.findViewById(com.obraren.debugtools.R.id.rlv_content));
        return page;
    }

    private static View rowTitled(Activity page, String title) {
        RecyclerView rows = page.findViewById(com.obraren.debugtools.R.id.rlv_content);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(title)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2560);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The signing certificate WeChat's SDK checks an installed WeChat against. */
    private static final String WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** WeChat is not on this device, so the authorization it would be answering is set as pending. */
    private static void pendingAuthorization(WeixinAuthListener listener) throws Exception {
        java.lang.reflect.Field field = WeixinAuthManager.class.getDeclaredField("listener");
        field.setAccessible(true);
        field.set(WeixinAuthManager.getInstance(), listener);
    }

    /** What WeChat does with its answer: the SDK's message to this app's wxapi.WXEntryActivity. */
    private Activity weChatAnswers(BaseResp resp) throws Exception {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return startNext();
    }
}
