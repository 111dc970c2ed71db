package com.obraren.main.debug;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.EmptyAdListener;
import com.obraren.main.R;

/**
 * Debug page that loads the ad of a position (the debug position "365" unless another is typed)
 * into its container and shows it, reporting each step.
 */
public class DebugAdShowActivity extends AppCompatActivity {

    public static final String DEFAULT_POSITION = "365";

    private EditText positionEdit;
    private TextView statusView;
    private ViewGroup adContainer;
    private AdWorker adWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_ad_show);
        positionEdit = findViewById(R.id.debug_ad_position);
        statusView = findViewById(R.id.debug_ad_status);
        adContainer = findViewById(R.id.debug_ad_container);
        positionEdit.setText(DEFAULT_POSITION);
        findViewById(R.id.debug_ad_load).setOnClickListener(v -> loadAd());
        loadAd();
    }

    private void loadAd() {
        String position = positionEdit.getText().toString().trim();
        if (TextUtils.isEmpty(position)) {
            position = DEFAULT_POSITION;
        }
        if (adWorker != null) {
            adWorker.destroy();
        }
        adContainer.removeAllViews();
        AdParams params = new AdParams();
        params.setBannerContainer(adContainer);
        final String shownPosition = position;
        statusView.setText(getString(R.string.debug_ad_loading, shownPosition));
        adWorker = new AdWorker(this, position, params);
        adWorker.setAdListener(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                statusView.setText(getString(R.string.debug_ad_loaded, shownPosition));
                if (adWorker != null) {
                    adWorker.show();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                statusView.setText(getString(R.string.debug_ad_failed, shownPosition, reason));
            }

            @Override
            public void onAdShowed() {
                statusView.setText(getString(R.string.debug_ad_showed, shownPosition));
            }

            @Override
            public void onAdClosed() {
                statusView.setText(getString(R.string.debug_ad_closed, shownPosition));
            }
        });
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
