package com.obraren.moneybags;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsaro.sdk.AppConstants;
import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.ServerSelectDialog;
import com.obraren.main.MainActivity;
import com.obraren.main.R;
import com.obraren.main.view.SplashCountTimeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AdStatRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app starts, the splash shows its ad and hides, the debug item opens the tools. */
public class StartTest extends AppTestBase {

    @Test
    public void appStartsTheSdkWithItsParams() {
        assertSame(app, SceneAdSdk.getApplication());
        assertEquals(AppConstants.PRODUCT_ID, SceneAdSdk.getPrdid());
        assertTrue(SceneAdSdk.isDebug());
        assertTrue(SceneAdSdk.isTest());
        assertEquals(MainActivity.class, SceneAdSdk.getParams().getMainActivityClass());
    }

    @Test
    public void splashShowsItsAdAndHidesWhenSkipped() {
        int asked = AdStatRoutes.counts(user(), AppConstants.SDK_AD_POSITION_SPLASH).getIntValue("configRequest");
        MainActivity main = start(MainActivity.class, new Intent());
        View splash = main.findViewById(R.id.splash_screen);
        ViewGroup container = main.findViewById(R.id.sdk_container);
        waitFor(() -> container.getVisibility() == View.VISIBLE && container.getChildCount() > 0);
        assertEquals(asked + 1, AdStatRoutes.counts(user(), AppConstants.SDK_AD_POSITION_SPLASH).getIntValue("configRequest"));

        View skip = findText(container, "跳过");
        assertNotNull(skip);
        skip.performClick();
        waitFor(() -> splash.getVisibility() == View.GONE);
    }

    @Test
    public void splashHidesWhenTheAdCountdownEnds() {
        MainActivity main = start(MainActivity.class, new Intent());
        View splash = main.findViewById(R.id.splash_screen);
        ViewGroup container = main.findViewById(R.id.sdk_container);
        waitFor(() -> container.getChildCount() > 0);
        idleFor(6000);
        waitFor(() -> splash.getVisibility() == View.GONE);
    }

    @Test
    public void skipRingTakenOffTheScreenBeforeItsTimeReportsNoFinish() {
        Activity page = start(Activity.class, new Intent());
        FrameLayout root = new FrameLayout(page);
        page.setContentView(root);
        SplashCountTimeView ring = new SplashCountTimeView(page);
        root.addView(ring);
        boolean[] finished = {false};
        ring.show(3000, () -> finished[0] = true);
        root.removeView(ring);
        idleFor(4000);
        assertFalse(finished[0]);
    }

    @Test
    public void debugItemOpensTheMenuOnTapAndTheLauncherOnLongPress() {
        MainActivity main = start(MainActivity.class, new Intent());
        TextView item = main.findViewById(R.id.test_mode_switch);
        item.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ServerSelectDialog);

        item.performLongClick();
        Dialog launcher = ShadowDialog.getLatestDialog();
        assertTrue(launcher.isShowing());
        assertNotNull(launcher.findViewById(com.obraren.debugtools.R.id.rlv_content));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
