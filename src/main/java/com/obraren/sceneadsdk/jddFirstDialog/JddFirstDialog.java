package com.obraren.sceneadsdk.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melsaro.sdk.AppUtils;
import com.melsaro.sdk.ProductHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.view.ticker.TickerView;

/**
 * The jdd task's first check-in award (an Activity over the app): the coins the server granted
 * and when they were awarded. Opened by CoinManager.addJddFirstCoin.
 */
public class JddFirstDialog extends BaseActivity implements View.OnClickListener {

    private static final String KEY_AWARD_COIN = "award_coin";
    private static final String KEY_AWARD_TIME = "award_time";

    public static void open(Context context, int awardCoin, String awardTime) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(KEY_AWARD_COIN, awardCoin);
        intent.putExtra(KEY_AWARD_TIME, awardTime);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_jdd_first_dialog);

        int awardCoin = getIntent().getIntExtra(KEY_AWARD_COIN, 0);
        String awardTime = getIntent().getStringExtra(KEY_AWARD_TIME);

        TickerView tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        String coin = String.valueOf(awardCoin);
        tickerView.setText(String.format("%0" + coin.length() + "d", 0), false);
        tickerView.setText(coin);
        ProductHelper.replaceRewardUnit((TextView) findViewById(R.id.general_winning_unit1));

        TextView timeText = findViewById(R.id.jdd_award_time_tv);
        if (TextUtils.isEmpty(awardTime)) {
            timeText.setVisibility(View.GONE);
        } else {
            timeText.setText(String.format("到账时间：%s", awardTime));
        }

        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sceneAdSd_more_btn || id == R.id.iv_dialog_close_btn) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
