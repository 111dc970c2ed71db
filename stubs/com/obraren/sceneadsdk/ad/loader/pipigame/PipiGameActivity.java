// Stand-in for the Pipi game centre's page (the game host SDK is not to be had): a plain page with the game centre's title bar.
package com.obraren.sceneadsdk.ad.loader.pipigame;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PipiGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("游戏中心");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        title.setOnClickListener(v -> finish());
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        setContentView(root);
    }
}
