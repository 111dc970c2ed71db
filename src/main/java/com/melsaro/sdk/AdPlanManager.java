/*
 * Fetches ad plans by id over HTTP and reports ad show, click and install events. The plan arrives
 * as a JSON string inside the response. It is parsed with fastjson and must carry a launch target
 * before it reaches the ConfigCallback. The statistics methods flatten a plan's ids, material and
 * package name into one map for StatisticsManager. The single instance holds only the application
 * context.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.zhike_ad.data.MaterialDto;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdPlanManager {
    private Context context;
    /**
     * Double-checked lazy singleton. Only the context passed on the first call is kept.
     */
    private static volatile AdPlanManager instance;

    private AdPlanManager(Context context){
        this.context = context.getApplicationContext();
    }

    public static AdPlanManager getInstance(Context context){
        if(instance == null){
            synchronized (AdPlanManager.class){
                if(instance == null){
                    instance = new AdPlanManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each call sends a new GET. The planId is appended to the path as given, so an empty id asks
     * for the bare plan path.
     */
    void requestAdPlan(String planId, ConfigCallback<AdPlanDto> callback){
        String url = ApiConfig.getUrl(ApiConfig.getBaseHost(),
                "scenead_config_service", "/api/common-ad/plan/"+planId);
        RequestBuilderFactory.requestBuilder(this.context)
                .Url(url)
                .Method(Request.Method.GET)
                .Success(object -> parseAdPlan(callback, object))
                .Fail(error -> handleRequestError(callback, error))
                .build()
                .request();
    }

    /**
     * The response carries the plan as a string field, so it is read with optString and parsed a
     * second time.
     */
    private static void parseAdPlan(ConfigCallback callback, JSONObject object){
        String dto = object.optString("adPlanDto");
        AdPlanDto adPlanDto = JSON.parseObject(dto, AdPlanDto.class);
        // A plan without a resource or launch target throws here instead of reaching the callback.
        // Every plan that reaches onSuccess therefore has non-null getResourceDto() and
        // getLaunch(), and NativeAdImpl relies on that.
        if(adPlanDto == null
                || adPlanDto.getResourceDto() == null
                || adPlanDto.getResourceDto().getLaunch() == null){
            throw new RuntimeException("直客广告下发的跳转协议为null");
        }
        CallbackDispatcher.success(callback, adPlanDto);
    }

    /**
     * The message may be null. AdRequestImpl turns a null message into an empty string before
     * calling onError.
     */
    private static void handleRequestError(ConfigCallback callback, VolleyError error){
        CallbackDispatcher.error(callback, error.getMessage());
    }

    public AdRequest createAdRequest(){
        return new AdRequestImpl(context);
    }

    public void statisticsAdShow(AdPlanDto adPlanDto) {
        sendAdStatistics("self_custom_ad_show", adPlanDto);
    }

    public void statisticsAdClick(AdPlanDto adPlanDto) {
        sendAdStatistics("self_custom_ad_click", adPlanDto);
    }

    public void statisticsAdInstall(AdPlanDto adPlanDto) {
        sendAdStatistics("self_custom_app_install", adPlanDto);
    }

    /**
     * Sends nothing for a null plan or an empty event name. Material and resource keys are added
     * only when those parts exist.
     */
    private void sendAdStatistics(String event, AdPlanDto data) {
        if (data == null || TextUtils.isEmpty(event)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // ad_type carries the useWith label that AdRequestImpl sets for each ad kind before it
        // hands the plan out.
        params.put("ad_type", data.getUseWith());
        params.put("ad_source_id", data.getId());
        params.put("ad_material_id", data.getLibraryId());
        params.put("ad_resource_id", data.getResourceId());
        MaterialDto material = data.getMaterialDto();
        if (material != null) {  //物料
            params.put("ad_summary", material.getDetail());      //描述
            params.put("ad_button_name", material.getButton());  //按钮
            params.put("ad_pic_url", material.getImage());       //大图
        }
        if (data.getResourceDto() != null) {
            params.put("ad_app_pkg_name", data.getResourceDto().getPackageName());
        }
        StatisticsManager.getIns(context).doStatistics(event, params);
    }
}
