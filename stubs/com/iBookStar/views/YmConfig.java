// Stand-in for the novel reader SDK's config entry (com.iBookStar, not to be had): init keeps the key, openReader opens a plain reader page.
package com.iBookStar.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YmConfig {

    private static Context appContext;
    private static String appKey;
    private static int titleBarBgColor = Color.WHITE;
    private static int titleBarTextColor = Color.BLACK;

    public static void initNovel(Context context, String key) {
        appContext = context.getApplicationContext();
        appKey = key;
    }

    public static void setTitleBarColors(int bgColor, int textColor) {
        titleBarBgColor = bgColor;
        titleBarTextColor = textColor;
    }

    /** Opens the reader; does nothing before initNovel. */
    public static void openReader() {
        if (appContext == null) {
            return;
        }
        Intent intent = new Intent(appContext, ReaderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public static String getAppKey() {
        return appKey;
    }

    /** The reader page: a title bar in the configured colours. */
    public static class ReaderActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(this);
            title.setText("小说");
            title.setGravity(Gravity.CENTER);
            title.setBackgroundColor(titleBarBgColor);
            title.setTextColor(titleBarTextColor);
            title.setTextSize(17);
            root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (48 * getResources().getDisplayMetrics().density)));
            setContentView(root);
        }
    }
}
