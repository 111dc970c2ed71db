/*
 * A singleton that coordinates the offerwall. It uploads the installed-app list at most every 20
 * minutes on a worker thread, loads page data and keeps the server's filter package list, and
 * reports installs and finished tasks. Page data and rewards are announced on the default EventBus
 * as OfferwallHomeEvent and RewardInfo, so screens listen there rather than taking return values.
 * handelAppInstall matches an installed package against the pending download items held by
 * OfferwallManager2.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.offerwall.data.OfferwallHomeDataBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferwallManager {
    private static volatile OfferwallManager instance;
    /**需要过滤的包名列表*/
    private List<String> filterPackageNames = new CopyOnWriteArrayList<>();
    private Context context;
    private OfferwallApiRequest offerwallApi;

    /**
     * Only the application context is kept, because the singleton outlives any screen.
     */
    private OfferwallManager(Context context) {
        this.context = context.getApplicationContext();
        offerwallApi = new OfferwallApiRequest(this.context);
    }

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is used.
     */
    public static OfferwallManager getsIns(Context context) {
        if (instance == null) {
            synchronized (OfferwallManager.class) {
                if (instance == null) {
                    instance = new OfferwallManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 检查app列表并上报
     */
    public void checkAndUploadInstallList() {

        // The preferences read and the package enumeration run on ThreadUtils2's global worker,
        // not on the caller's thread.
        ThreadUtils2.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                //app列表离上次上报不超过20分钟,则不做处理
                SharedPreferences preferences = context.getSharedPreferences("scene_sdk", Context.MODE_PRIVATE);
                long lastUploadInstallTime = preferences.getLong("key_last_upload_install_time", 0);
                // 1000 * 60 * 20 is 1,200,000 ms. With a stored time of 0 the first call always
                // uploads. For example, a call 19 minutes after the last upload is skipped, and
                // one at 21 minutes uploads.
                if ((System.currentTimeMillis() - lastUploadInstallTime) > (1000 * 60 * 20)) {
                    List<String> allInstallPackage = AppUtils.getAllInstallPackage(context);
                    if (allInstallPackage != null && !allInstallPackage.isEmpty()) {
                        offerwallApi.uploadHaveInstallList(allInstallPackage);
                    }
                    // The timestamp is written even when the list was null or empty, or the upload
                    // later fails. Any of these also waits the full 20 minutes.
                    preferences.edit().putLong("key_last_upload_install_time", System.currentTimeMillis()).apply();
                }
            }
        });

    }

    private void updateFilterPackageNames(List<String> packageNames) {
        filterPackageNames.clear();
        filterPackageNames.addAll(packageNames);
    }


    /**
     * Returns the live list, so callers see later replacements.
     */
    public List<String> getFilterpackageNames() {
        return filterPackageNames;
    }

    public void getOfferwallPageData() {
        offerwallApi.getOfferwallPageData(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                OfferwallHomeDataBean bean = JSON.parseObject(response.toString(), OfferwallHomeDataBean.class);
                // The filter list is updated before the event is posted, so listeners reading it
                // get the new contents.
                updateFilterPackageNames(bean.getPackageNames());
                // Code 1 carries the parsed bean. The error path posts code 2 with no data.
                EventBus.getDefault().post(new OfferwallHomeEvent(1, bean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetErrorHandler2.handleNetError(context, error);
                EventBus.getDefault().post( new OfferwallHomeEvent(2));
            }
        });

    }

    public void uploadFinishInstall(final String packageName) {
        // This only reports the install, with no reward and type 0. The response body is ignored.
        offerwallApi.uploadFinishInstall(packageName, false, 0, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetErrorHandler2.handleNetError(context, error);
            }
        });
    }

    public void requestFinishTask(final String packageName, int rewardType) {
        offerwallApi.uploadFinishInstall(packageName, true, rewardType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt gives 0 when coin is missing. Failures post no RewardInfo, so listeners
                // waiting on it hear nothing.
                int coincount = response.optInt("coin");
                EventBus.getDefault().post(new RewardInfo(packageName, coincount));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetErrorHandler2.handleNetError(context, error);
            }
        });
    }

    /**运营墙事件上报*/
    public void staticOfferWallEvent(String pwEvent, String packageName, String appName, int coinCount) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pw_event", pwEvent);
            jsonObject.put("package_name", packageName);
            jsonObject.put("app_name", appName);
            // coin_count is added only when positive; 0 or negative values leave it out.
            if (coinCount > 0) {
                jsonObject.put("coin_count", coinCount);
            }
            StatisticsManager.getIns(context).doStatistics("poin_wall_event", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false when there are no pending items or none matches. Only the first matching item
     * is handled: it posts a StringEvent, reports the install, and records the install time only
     * when its source type is self.
     */
    public boolean handelAppInstall(String packageName) {
        boolean result = false;
        List<DownloadItem> checkAppSummarys = OfferwallManager2.getIns(context).getCheckAppSummarys();
        if (checkAppSummarys == null || checkAppSummarys.isEmpty()) {
            return false;
        }
        for (DownloadItem item : checkAppSummarys) {
            if (item.getPackageName().equals(packageName)) {
                EventBus.getDefault().post(new StringEvent(packageName));
                result = true;
                OfferwallManager.getsIns(context).uploadFinishInstall(packageName);
                if ("self".equals(item.getSourceType())) {  //自营的才记录
                    InstallTimeRecorder.getIns(context).recordAppInstallTime(packageName);
                }
                break;
            }
        }
        return result;
    }

}
