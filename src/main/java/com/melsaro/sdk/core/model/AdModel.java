/*
 * Turns an ad response JSON object into AdModel instances, one per element of its "imp" array,
 * copying scalar fields with opt getters, string arrays through parseStringArray and "ext" into a
 * plain map. Fields such as link, package_name and the download and install lists are assigned
 * here but belong to the DownloadAdModel superclass. A response whose code is not 200, or that has
 * no "imp" array, yields null after logging only, while a JSONException also yields null but is
 * reported as error 210.
 */
package com.melsaro.sdk.core.model;

import androidx.annotation.NonNull;

import com.melsaro.sdk.AdError2;
import com.melsaro.sdk.AdInteractionHandler;
import com.melsaro.sdk.AdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdModel extends DownloadAdModel {

    public String impid;
    public String logo;
    public String title;
    public String desc;
    public int adtype;
    public int creative_type;
    public String adsource;
    public String vurl;
    public ArrayList<String> image;
    public String videoimage;
    public int action;
    public int duration;
    public ArrayList<String> imptk;
    public ArrayList<String> clicktk;
    public ArrayList<String> skiptk;
    public ArrayList<String> tendtk;
    public ArrayList<String> starttk;
    public ArrayList<String> midtk;
    public ArrayList<String> endtk;
    public ArrayList<String> firsttk;
    public ArrayList<String> thirdtk;
    public String deeplink;
    public Map<String, Object> ext;
    public ArrayList<String> deeplinktk;//深度唤醒链接埋点
    public int adWidth;
    public int adHeight;
    public int template_id;


    /**
     * Starts at -1 and is never set by the parser, so it stays -1 until other code changes it.
     */
    public int linkStatus = -1;//链接跳转状态

    /**
     * Never returns null: a missing array gives an empty list, so callers can iterate every list
     * field without null checks; e.g. ["a","b"] gives [a, b].
     */
    private static ArrayList<String> parseStringArray(JSONArray array) {
        ArrayList<String> dataList = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                dataList.add(array.optString(i));
            }
        }
        return dataList;
    }

    public static ArrayList<AdModel> buildAdModelsFromJsonObject(@NonNull JSONObject jsonObject) {
        try {
            // optInt yields 0 when "code" is absent or not numeric, so a response without a code
            // fails the 200 check below.
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");

            if (code != 200) {
                AdLog.log("返回广告结果为空:" + code + ":" + msg);
                return null;
            }

            // An empty "imp" array passes this check and produces an empty list, not null.
            JSONArray imps = jsonObject.optJSONArray("imp");
            if (imps == null) {
                AdLog.log("返回广告结果为空:" + code + ":" + msg);
                return null;
            }

            ArrayList<AdModel> adModels = new ArrayList<>();
            for (int i = 0; i < imps.length(); i++) {
                // getJSONObject throws if an element is not an object, which abandons the whole
                // loop and returns null, discarding models already built.
                JSONObject itemData = imps.getJSONObject(i);
                AdModel adModel = new AdModel();
                adModel.impid = itemData.optString("impid");
                // Missing numeric keys become 0 and missing string keys become "", so absent
                // fields are never null here.
                adModel.adtype = itemData.optInt("adtype");
                adModel.creative_type = itemData.optInt("creative_type");
                adModel.adsource = itemData.optString("adsource");
                adModel.vurl = itemData.optString("vurl");
                adModel.image = parseStringArray(itemData.optJSONArray("image"));
                adModel.action = itemData.optInt("action");
                adModel.duration = itemData.optInt("duration");
                adModel.link = itemData.optString("link");
                adModel.imptk = parseStringArray(itemData.optJSONArray("imptk"));
                adModel.clicktk = parseStringArray(itemData.optJSONArray("clicktk"));
                adModel.logo = itemData.optString("logo");
                adModel.title = itemData.optString("title");
                adModel.desc = itemData.optString("desc");
                // The JSON key is "video_image" while the field is videoimage.
                adModel.videoimage = itemData.optString("video_image");
                adModel.deeplink = itemData.optString("deeplink");
                adModel.deeplinktk = parseStringArray(itemData.optJSONArray("deeplinktk"));
                adModel.skiptk = parseStringArray(itemData.optJSONArray("skiptk"));
                adModel.tendtk = parseStringArray(itemData.optJSONArray("tendtk"));
                adModel.starttk = parseStringArray(itemData.optJSONArray("starttk"));
                adModel.midtk = parseStringArray(itemData.optJSONArray("midtk"));
                adModel.endtk = parseStringArray(itemData.optJSONArray("endtk"));
                adModel.firsttk = parseStringArray(itemData.optJSONArray("firsttk"));
                adModel.thirdtk = parseStringArray(itemData.optJSONArray("thirdtk"));

                // These fields are inherited and filled with the same rules as the fields declared
                // here.
                adModel.package_name = itemData.optString("package_name");
                adModel.downloadtk = parseStringArray(itemData.optJSONArray("downloadtk"));
                adModel.downloadedtk = parseStringArray(itemData.optJSONArray("downloadedtk"));
                adModel.installtk = parseStringArray(itemData.optJSONArray("installtk"));
                adModel.installedtk = parseStringArray(itemData.optJSONArray("installedtk"));

                adModel.template_id = itemData.optInt("template_id");
                // The "adspot_h" and "adspot_w" keys are stored as adHeight and adWidth.
                adModel.adHeight = itemData.optInt("adspot_h");
                adModel.adWidth = itemData.optInt("adspot_w");

                // ext stays null when the response has no "ext" object, unlike the list fields,
                // which are always non-null.
                JSONObject extJsonObject = itemData.optJSONObject("ext");

                if (extJsonObject != null) {
                    Iterator<String> keys = extJsonObject.keys();
                    Map<String, Object> map = new HashMap<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Values are stored as the raw objects org.json holds, for example nested
                        // JSONObject or JSONArray, Number or String, without conversion.
                        map.put(key, extJsonObject.get(key));
                    }
                    adModel.ext = map;
                }

                adModels.add(adModel);

            }
            return adModels;
        } catch (JSONException e) {
            e.printStackTrace();

            // Only JSON structure errors reach here, and only these are reported; the null results
            // for a bad code or a missing "imp" are logged but not reported.
            AdInteractionHandler.reportAdError(AdError2.parseErr(210));

        }
        return null;
    }

}
