package com.obraren.sceneadsdk.guideAdInstalledAppReward.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melsaro.sdk.AppInstallGuideManager;
import com.melsaro.sdk.AppUtils;
import com.melsaro.sdk.ClickTimeStore;
import com.melsaro.sdk.GuideRequestClient;
import com.melsaro.sdk.GuideStatistics;
import com.melsaro.sdk.InstalledAppStore;
import com.melsaro.sdk.ProductHelper;
import com.melsaro.sdk.ThreadUtils2;
import com.melsaro.sdk.ToastUtils3;
import com.obraren.sceneadsdk.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 已安装应用奖励弹窗 (an Activity shown as a dialog): lists the apps installed after an ad click.
 * Opening one of them claims its reward (/api/commonCoin/guideAdd), uses one of the day's rewards
 * and takes it off the list.
 */
public class AdInstalledAppRewardDialog extends AppCompatActivity implements View.OnClickListener {

    private static final String KEY_APP_LIST = "key_installed_app_list";

    private ViewGroup appListContainer;
    private GuideRequestClient apiClient;

    public static void showAdInstalledDialog(Context context, ArrayList<InstalledApp> apps) {
        Intent intent = new Intent(context, AdInstalledAppRewardDialog.class);
        intent.putExtra(KEY_APP_LIST, apps);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_ad_installed_app_reward_dialog);
        apiClient = new GuideRequestClient(getApplicationContext());
        findViewById(R.id.close_btn).setOnClickListener(this);
        appListContainer = findViewById(R.id.app_list_container);
        showApps(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showApps(intent);
    }

    @SuppressWarnings("unchecked")
    private void showApps(Intent intent) {
        appListContainer.removeAllViews();
        ArrayList<InstalledApp> apps = (ArrayList<InstalledApp>) intent.getSerializableExtra(KEY_APP_LIST);
        if (apps == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final InstalledApp app : apps) {
            final View item = inflater.inflate(R.layout.sceneadsdk_ad_installed_app_item, appListContainer, false);
            ((TextView) item.findViewById(R.id.app_name)).setText(app.getAppName());
            try {
                Drawable icon = getPackageManager().getApplicationIcon(app.getPackageName());
                ((ImageView) item.findViewById(R.id.app_icon)).setImageDrawable(icon);
            } catch (Exception ignored) {
            }
            item.findViewById(R.id.open_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    openAndClaim(app, item);
                }
            });
            appListContainer.addView(item);
        }
    }

    private void openAndClaim(final InstalledApp app, final View item) {
        AppUtils.launchApp(getApplicationContext(), app.getPackageName());
        GuideStatistics.doGuideOpenTaskStatistics(app.getAppName(), "打开应用");
        apiClient.requestCommonCoinGuideApp(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                final int coin = response != null ? response.optInt("coin") : 0;
                ClickTimeStore.countLimitNumByDay(getApplicationContext());
                ThreadUtils2.runInGlobalWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        InstalledAppStore.getInstance().deleteAdGuideInstallApp(app.getPackageName());
                    }
                });
                GuideStatistics.doGuideOpenTaskStatistics(app.getAppName(), "领取奖励");
                ThreadUtils2.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils3.makeText(getApplicationContext(), "获得" + coin + ProductHelper.getRewardUnit(), Toast.LENGTH_SHORT).show();
                        appListContainer.removeView(item);
                        if (appListContainer.getChildCount() == 0) {
                            finish();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ThreadUtils2.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        item.findViewById(R.id.open_btn).setEnabled(true);
                        if (error != null && error.getMessage() != null) {
                            ToastUtils3.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppInstallGuideManager manager = AppInstallGuideManager.getInstance(getApplicationContext());
        manager.setNoShowingDialog();
        // Takes the float away once no app is left or the day's rewards are used up.
        manager.hideFloatView();
    }
}
