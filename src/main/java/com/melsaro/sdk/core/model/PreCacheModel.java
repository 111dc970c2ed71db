/*
 * Parses a pre-cache response string into PreCacheModel entries, one per object in its "urls"
 * array. A code other than 200 is logged and reported as error 215 with the code in the message, a
 * missing "urls" array is only logged, and any Throwable, including malformed JSON text, is only
 * printed; all three return null.
 */
package com.melsaro.sdk.core.model;

import androidx.annotation.NonNull;

import com.melsaro.sdk.AdError2;
import com.melsaro.sdk.AdInteractionHandler;
import com.melsaro.sdk.AdLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreCacheModel implements Serializable {

    public String url;
    public String file_type;
    public long start_time;
    public long end_time;

    public static ArrayList<PreCacheModel> buildPreCacheModels(@NonNull String resp) {
        try {
            JSONObject jsonObject = new JSONObject(resp);

            // optInt gives 0 for a missing code, so such responses take the error branch.
            int code = jsonObject.optInt("code");

            if (code != 200) {
                AdLog.log("预缓存拉取广告失败，code:" + code);
                AdInteractionHandler.reportAdError(AdError2.parseErr(
                        215,
                        "服务器返回的code：" + code));
                return null;
            }

            JSONArray urls = jsonObject.optJSONArray("urls");

            if (urls == null) {
                AdLog.log("预缓存广告返回数量为空，code:" + code);
                return null;
            }

            ArrayList<PreCacheModel> preCacheModels = new ArrayList<>();

            for (int i = 0; i < urls.length(); i++) {
                // A non-object entry throws, is caught below, and makes the whole result null.
                JSONObject item = urls.getJSONObject(i);
                PreCacheModel item_model = new PreCacheModel();
                item_model.url = item.optString("url");
                item_model.file_type = item.optString("file_type");
                // Missing times become 0 and missing strings become "".
                item_model.start_time = item.optLong("start_time");
                item_model.end_time = item.optLong("end_time");

                preCacheModels.add(item_model);
            }
            return preCacheModels;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }
}
