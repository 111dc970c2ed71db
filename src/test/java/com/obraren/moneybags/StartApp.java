package com.obraren.moneybags;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsaro.sdk.AdEventListener;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.LaunchHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test: surefire's patterns skip it). Run it with
 * mvn test -Dtest=StartApp [-Dlaunch='{"type":...,"param":{...}}'] [-Dposition=...]
 * It creates the app from its manifest, starts the replacement server and points the app at it,
 * launches the launcher Activity, hands the launch JSON to LaunchHelper.launch and an ad position to
 * AdWorker, then writes target/screen.png and prints the texts on screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("replacement server " + server.host());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Activity activity = launcher == null
                ? Robolectric.buildActivity(Activity.class).setup().visible().get()
                : show(main.setClassName(app, launcher.activityInfo.name));
        System.out.println("app " + app.getClass().getName() + ", launcher " + activity.getClass().getName());
        idle();
        String launch = System.getProperty("launch", "");
        if (!launch.isEmpty()) {
            LaunchHelper.launch(activity, launch);
            idle();
        }
        activity = showStarted(activity);
        String position = System.getProperty("position", "");
        if (!position.isEmpty()) {
            showAd(activity, position);
            idle();
            activity = showStarted(activity);
        }
        View window = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) window = dialog.getWindow().getDecorView();
        System.out.println("showing " + activity.getClass().getName() + (window == activity.getWindow().getDecorView() ? "" : " with a dialog"));
        screenshot(window);
        printTexts(window);
    }

    /** Loads and shows an ad position as a host page does, into a container over the page. */
    private static void showAd(Activity activity, String position) throws Exception {
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AdParams params = new AdParams();
        params.setBannerContainer(container);
        AdWorker[] worker = new AdWorker[1];
        AdEventListener listener = (AdEventListener) java.lang.reflect.Proxy.newProxyInstance(StartApp.class.getClassLoader(),
                new Class<?>[]{AdEventListener.class}, (proxy, method, args) -> {
                    System.out.println("ad " + position + ": " + method.getName() + (args == null ? "" : " " + java.util.Arrays.toString(args)));
                    if (method.getName().equals("onAdLoaded")) worker[0].show();
                    return null;
                });
        worker[0] = new AdWorker(activity, position, params, listener);
        worker[0].load();
    }

    /** The page the app started last, shown, or the given one when it started none. */
    private Activity showStarted(Activity activity) throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) next = shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return activity;
        Activity started = show(next);
        idle();
        return started;
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /** Lets the app run for about ten seconds, answers from the server included. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static void screenshot(View v) throws Exception {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("text: " + ((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
