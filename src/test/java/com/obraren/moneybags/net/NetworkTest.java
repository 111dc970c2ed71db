package com.obraren.moneybags.net;

import android.provider.Settings;

import com.melsaro.sdk.AccountManager;
import com.melsaro.sdk.AdConfigManager;
import com.melsaro.sdk.ApiRequestHelper;
import com.melsaro.sdk.CoinChangeListener;
import com.melsaro.sdk.CoinFacade;
import com.melsaro.sdk.LoginCallback2;
import com.melsaro.sdk.MainProvider;
import com.melsaro.sdk.PositionConfigCallback;
import com.melsaro.sdk.ProviderManager;
import com.melsaro.sdk.TestHostConfig;
import com.melsaro.sdk.UserInfo;
import com.melsaro.sdk.WeixinUserInfo;
import com.melsaro.sdk.WithdrawController;
import com.obraren.moneybags.AppTestBase;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.coin.data.CoinBean;
import com.obraren.sceneadsdk.coin.data.UserInfoBean;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Coins, position configs, server errors and login against the replacement server. */
public class NetworkTest extends AppTestBase {

    @Test
    public void balanceComesFromTheServerAndAddCoinChangesIt() {
        server.coins.add(user(), 1, 700, "seed");
        Coins listener = new Coins();
        CoinFacade facade = new CoinFacade(app, listener);
        facade.getUserInfo();
        waitFor(() -> listener.state != null);
        int coin = listener.state.getUserCoin().getCoin();
        assertEquals(server.coins.balance(user()), coin);

        facade.addCoin(7, 300, "test");
        waitFor(() -> listener.changed != null);
        facade.onDestroy();
        assertEquals(coin + 300, listener.changed.getCoin());
        assertEquals(coin + 300, server.coins.balance(user()));
    }

    @Test
    public void subtractingMoreThanTheBalanceFailsAndKeepsIt() {
        int before = server.coins.balance(user());
        Coins listener = new Coins();
        CoinFacade facade = new CoinFacade(app, listener);
        facade.minusCoin(8, before + 1, "test");
        waitFor(() -> listener.minusFailed);
        facade.onDestroy();
        assertEquals(before, server.coins.balance(user()));
    }

    @Test
    public void positionConfigComesFromTheServerAndFromTheAssetWhenTheServerFails() throws Exception {
        // The server's "365" starts with an item the asset does not have (id 149 against 147).
        assertEquals(149, ((PositionConfigBean) fetchConfig("365")).getAdConfig().get(0).getId());
        TestHostConfig.getInstance().setTestHost(deadHost());
        assertEquals(147, ((PositionConfigBean) fetchConfig("365")).getAdConfig().get(0).getId());
    }

    @Test
    public void positionUnknownToServerAndAssetFailsWithTheServersMessage() {
        assertEquals("服务器异常:广告位9999没有广告配置", fetchConfig("9999"));
    }

    @Test
    public void serverRefusalReachesTheUserAsItsToast() {
        WithdrawController.getIns(app).withdraw();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("满0.30元才可提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerIsToastedAsANetworkError() throws Exception {
        TestHostConfig.getInstance().setTestHost(deadHost());
        WithdrawController.getIns(app).withdraw();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginStoresTheUserAndItsTokenGoesIntoPhead() {
        AtomicReference<Object> got = new AtomicReference<>();
        AccountManager.getInstance().accountLogin(login(got));
        waitFor(() -> got.get() != null);
        UserInfo user = (UserInfo) got.get();
        assertNotNull(user.accessToken);
        assertEquals(user.accessToken, AccountManager.getInstance().getUserInfo().accessToken);
        assertEquals(user.accessToken, ApiRequestHelper.getPheadJson(app).optString("access_token"));
        assertEquals(user(), server.accounts.byToken(user.accessToken).phoneId);
    }

    @Test
    public void loginWithoutADeviceIdIsRefused() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        AtomicReference<Object> got = new AtomicReference<>();
        AccountManager.getInstance().accountLogin(login(got));
        waitFor(() -> got.get() != null);
        assertEquals("缺少设备信息，无法登录", got.get());
    }

    @Test
    public void hostServiceAnswersFromItsEndpoints() throws Exception {
        MainProvider host = ProviderManager.getInstance().getMainService();
        WeixinUserInfo profile = new WeixinUserInfo();
        profile.openid = "o-" + user();
        profile.name = "小明";
        AtomicReference<Object> qiniu = new AtomicReference<>();
        AtomicReference<Object> info = new AtomicReference<>();
        host.getQiNiuConfig(qiniu::set, qiniu::set);
        host.withdrawBindWechat(profile, bound -> host.appInfo(info::set), info::set);
        waitFor(() -> qiniu.get() != null && info.get() != null);
        // AccountManager reads the token under the reply's "data".
        String policy = ((JSONObject) qiniu.get()).getJSONObject("data").getString("token").split(":")[2];
        assertTrue(new String(Base64.getUrlDecoder().decode(policy), "UTF-8").contains(user()));
        assertEquals("小明", ((JSONObject) info.get()).getJSONObject("account").getString("name"));
    }

    /** The config, or the failure's message as a String. */
    private Object fetchConfig(String position) {
        AtomicReference<Object> got = new AtomicReference<>();
        AdConfigManager.getInstance(app).fetchPositionConfig(position, new PositionConfigCallback() {
            @Override
            public void onGetConfigFail(String reason) {
                got.set(reason);
            }

            @Override
            public void onGetConfigSuccess(PositionConfigBean spot) {
                got.set(spot);
            }
        });
        waitFor(() -> got.get() != null);
        return got.get();
    }

    /** A local address nothing listens on. */
    private static String deadHost() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    private static LoginCallback2 login(AtomicReference<Object> got) {
        return new LoginCallback2() {
            @Override
            public void success(UserInfo userInfo) {
                got.set(userInfo);
            }

            @Override
            public void error(String errorMsg) {
                got.set(errorMsg);
            }
        };
    }

    private static class Coins implements CoinChangeListener {
        volatile UserInfoBean state;
        volatile CoinBean changed;
        volatile boolean minusFailed;

        public void onCoinChanged(CoinBean coin) {
            changed = coin;
        }

        public void userStateReturned(UserInfoBean info) {
            state = info;
        }

        public void onAddCoinSucceed() {
        }

        public void onAddCoinFailed() {
        }

        public void onMinusCoinSucceed() {
        }

        public void onMinusCoinFailed() {
            minusFailed = true;
        }
    }
}
