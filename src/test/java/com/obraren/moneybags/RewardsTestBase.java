package com.obraren.moneybags;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.LuckReversalManager;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.luck_reversal.LuckyReversalActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the reward pages share: a device per test, the lucky cards, reward videos, the server. */
public abstract class RewardsTestBase extends AppTestBase {

    @Rule
    public TestName name = new TestName();

    /** Each test plays as a device of its own: the server counts draws, sign-ins and awards per user and day. */
    @Before
    public void ownDevice() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, getClass().getSimpleName() + "-" + name.getMethodName());
    }

    /** Opens the lucky cards from their launch JSON; goldPercent replaces the home data's gold probability. */
    protected LuckyReversalActivity openCards(int goldPercent) throws Exception {
        LaunchHelper.launch(app, "{\"type\":\"luckReversal\"}");
        LuckyReversalActivity page = (LuckyReversalActivity) startNext();
        TextView tip = page.findViewById(R.id.today_surplus_tip);
        waitFor(() -> tip.getText().toString().startsWith("今日剩余次数"));
        setField(LuckReversalManager.getIns(app), "goldProbability", goldPercent == 0 ? -1 : goldPercent);
        return page;
    }

    protected static Dialog tapCard(Activity page) {
        ViewGroup cards = page.findViewById(R.id.choseCardView);
        ((ViewGroup) cards.getChildAt(0)).getChildAt(0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Draws a silver card: the play dialog once it shows the card. */
    protected Dialog draw(Activity page) {
        Dialog play = tapCard(page);
        View amount = play.findViewById(R.id.sceneadsdk_silver_view);
        waitFor(amount::isShown);
        return play;
    }

    /** Finishes the stand-in reward video that is showing: its close tap ends it with the reward. */
    protected static void finishRewardVideo() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "close") != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "close").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog waitForDialog(int viewId) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    protected int balance() {
        return server.coins.balance(user());
    }

    /** Calls the server as another client of this user would (e.g. the web page). */
    protected JSONObject serverCall(String path, String data) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.host() + path.substring(1)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("phead", "{\"phoneid\":\"" + user() + "\"}");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
    }

    protected static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    protected static View find(View view, String contentDescription) {
        if (contentDescription.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), contentDescription);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void setField(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }
}
