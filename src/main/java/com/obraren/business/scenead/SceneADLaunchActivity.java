package com.obraren.business.scenead;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsaro.sdk.LaunchHelper;

import org.json.JSONObject;

/**
 * Route "/business/scenead/SceneADLaunch": opens an SDK page by launch type from a route link.
 * Extras: "type" and "param" (a JSON object as text); they become LaunchHelper's
 * {"type": type, "param": {...}}. The page closes at once.
 */
@Route(path = "/business/scenead/SceneADLaunch")
public class SceneADLaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        String param = getIntent().getStringExtra("param");
        if (!TextUtils.isEmpty(type)) {
            try {
                JSONObject launch = new JSONObject();
                launch.put("type", type);
                if (!TextUtils.isEmpty(param)) {
                    launch.put("param", new JSONObject(param));
                }
                LaunchHelper.launch(getApplicationContext(), launch.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
