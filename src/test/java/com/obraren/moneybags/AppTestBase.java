package com.obraren.moneybags;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.melsaro.sdk.AccountManager;
import com.melsaro.sdk.ApiRequestHelper;
import com.melsaro.sdk.CoinManager;
import com.melsaro.sdk.RequestQueueProvider;
import com.melsaro.sdk.TestHostConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as its tests see it: created from its manifest (MoneybagsApplication), pointed at a
 * replacement server on this machine through the debug test host, with a device id of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    protected static ReplacementServer server;
    protected Application app;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = ReplacementServer.start(0);
        }
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + getClass().getSimpleName());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // Room on the device for downloads, which check the free space first.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        TestHostConfig.getInstance().setTestHost(server.host());
        // ARouter starts once per JVM and keeps the first test's Application; pages start from this one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        // So does the coin manager, which opens the JDD first dialog from it: each test gets a new one.
        Field coins = CoinManager.class.getDeclaredField("instance");
        coins.setAccessible(true);
        coins.set(null, null);
        // And FileProvider keeps the folders it found first, an earlier test's: each test's are its own.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    /**
     * The login is kept for the whole process; each test starts logged out. Answers still on their
     * way belong to this test: cancelled, the next test's start doesn't hear them.
     */
    @After
    public void logOut() {
        AccountManager.onDestory();
        RequestQueueProvider.getRequestQueue(app).cancelAll(request -> true);
    }

    /** The key the server keeps this device's state under. */
    protected String user() {
        return ApiRequestHelper.getPhoneId(app);
    }

    /** Runs the main looper until done holds: the server answers on other threads. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the main looper's clock run on by millis. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /** Starts the Activity the app last asked to start. */
    protected Activity startNext() throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) throw new AssertionError("no Activity was started");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(cls, next);
    }
}
