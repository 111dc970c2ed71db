// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: fetches ads of a type (1 reward video, 2 app download). The ad server is not to be
// had, so a load answers on the main thread with count ads built from the request, numbered per
// type, or fails when no app key was set.
package com.to.tosdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melsaro.sdk.AdConfig;
import com.tmsdk.module.ad.AdManager;
import com.tmsdk.module.ad.StyleAdEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AdLoader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger served = new AtomicInteger();

    public interface Callback {
        void onGetAdFail(String msg);

        void onGetAdSucc(AdManager adManager, List<StyleAdEntity> adEntityList);
    }

    public static void load(final int type, final Callback callback, final int count) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(AdConfig.appKey)) {
                    callback.onGetAdFail("appKey is empty");
                    return;
                }
                List<StyleAdEntity> entities = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    int n = served.incrementAndGet();
                    StyleAdEntity entity = new StyleAdEntity();
                    entity.mUniqueKey = type + "-" + n;
                    entity.mMainTitle = (type == 1 ? "同玩激励视频 " : "同玩应用下载 ") + n;
                    entity.mSubTitle = "同玩应用 " + n;
                    entity.mBtnText = "立即下载";
                    entity.mPkgName = "com.example.tongwan.app" + n;
                    entity.mDownloadUrl = "https://tosdk.example/apk/app" + n + ".apk";
                    entity.mIconUrl = "https://tosdk.example/icon/app" + n + ".png";
                    entity.mVideoUrl = type == 1 ? "https://tosdk.example/video/" + n + ".mp4" : null;
                    entities.add(entity);
                }
                callback.onGetAdSucc(new AdManager(), entities);
            }
        });
    }
}
