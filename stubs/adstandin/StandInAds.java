// Stand-in helper shared by the ad SDK stand-ins in stubs/ (the SDKs themselves can't be had).
package adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaro.sdk.ApiRequestHelper;
import com.melsaro.sdk.SceneAdSdk;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BiConsumer;

/**
 * What the stand-ins share: answering on the main thread, the ad a load builds from its request
 * (code id, title, placeholder image) and the views and dialogs that fire the show, click and
 * close callbacks when shown or tapped.
 */
public final class StandInAds {

    /** Placeholder picture of every stand-in ad (src/main/assets). */
    public static final String IMAGE_URL = "assets://sceneadsdk_stand_in_ad.png";

    public static final int ERROR_NO_CODE_ID = 40001;
    public static final String ERROR_NO_CODE_ID_MSG = "empty code id";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static boolean noCodeId(String codeId) {
        return TextUtils.isEmpty(codeId);
    }

    public static String title(String sdk, String codeId) {
        return sdk + " ad " + codeId;
    }

    public static String description(String codeId) {
        return "stand-in ad for code id " + codeId;
    }

    /** A plain ad view: a grey picture area with the ad's title. */
    public static View adView(Context context, String title) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView picture = new TextView(context);
        picture.setBackgroundColor(0xFFB0BEC5);
        picture.setGravity(Gravity.CENTER);
        picture.setText("AD");
        picture.setMinHeight(200);
        layout.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        layout.addView(titleView);
        return layout;
    }

    /**
     * Downloads the advertised app of the code id from the app's server (download/app/{code id}.apk)
     * into dir on a worker thread. started (may be null) hears the file and its length before the
     * bytes come, finished (may be null) once they are written; both on the main thread.
     */
    public static void download(File dir, String codeId, BiConsumer<File, Long> started, BiConsumer<File, Long> finished) {
        new Thread(() -> {
            File file = new File(dir, codeId + ".apk");
            try {
                URLConnection connection = new URL(ApiRequestHelper.getHost(SceneAdSdk.isDebug()) + "download/app/" + codeId + ".apk").openConnection();
                long total = connection.getContentLengthLong();
                if (started != null) post(() -> started.accept(file, total));
                dir.mkdirs();
                try (InputStream in = connection.getInputStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                if (finished != null) post(() -> finished.accept(file, total));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /** Runs shown once, just after the view is first attached to a window (or at once if it already is). */
    public static void whenShown(View view, final Runnable shown) {
        if (view == null || shown == null) {
            return;
        }
        final boolean[] done = new boolean[1];
        if (view.isAttachedToWindow()) {
            done[0] = true;
            post(shown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (!done[0]) {
                    done[0] = true;
                    // Reported after the attach, as an SDK reports an impression, so a listener set
                    // right after the show still hears of it.
                    post(shown);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public static void whenTapped(View view, final Runnable tapped) {
        if (view != null && tapped != null) {
            view.setOnClickListener(v -> tapped.run());
        }
    }

    /**
     * Shows a full-screen ad: its view plus a close button. Tapping the ad runs tapped, closing
     * (button or back) runs closed; shown runs once it is on screen.
     */
    public static Dialog showFullScreen(Activity activity, String title, Runnable shown, Runnable tapped,
                                        Runnable closed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        View ad = adView(activity, title);
        whenTapped(ad, tapped);
        root.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextSize(24);
        close.setTextColor(Color.WHITE);
        close.setContentDescription("close");
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        if (closed != null) {
            dialog.setOnDismissListener((DialogInterface d) -> closed.run());
        }
        dialog.show();
        if (shown != null) {
            post(shown);
        }
        return dialog;
    }
}
