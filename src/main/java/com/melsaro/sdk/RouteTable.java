package com.melsaro.sdk;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import java.util.HashMap;
import java.util.Map;

/**
 * The ARouter routes of this build (the paths of the classes' @Route annotations). ARouter looks
 * for its generated route classes in the APK's dex files, which a JVM run does not have, so the
 * routes are handed to it here: one line per page or provider in loadInto.
 */
public class RouteTable {

    private static void loadInto(Map<String, RouteMeta> atlas) {
        provider(atlas, "/account/provider/AccountServiceImp", AccountServiceImpl.class);
        provider(atlas, "/push/provider/PushProviderService", com.obraren.push.PushProviderService.class);
        provider(atlas, "/mall/provider/MainService", com.obraren.main.MainService.class);
        activity(atlas, "/main/main/MainActivity", com.obraren.main.MainActivity.class);
        activity(atlas, "/web/CommonWebViewActivity", com.obraren.sceneadsdk.web.CommonWebViewActivity.class,
                "htmlUrl", "title", "showTitle", "withHead", "usePost", "postData", "showToolbar", "isFullScreen",
                "showProgressBar", "takeOverBackPressed", "callbackWhenResumAndPause", "controlPageBack",
                "whenLoginReloadPage", "backLaunchParams", "injectJS");
        activity(atlas, "/business/scenead/SceneADLaunch", com.obraren.business.scenead.SceneADLaunchActivity.class, "type", "param");
        activity(atlas, "/business/share/ShareActivity", com.obraren.business.share.ShareActivity.class);
        provider(atlas, "/cocos/provider/CocosService", com.obraren.cocos.CocosService.class);
    }

    private static void provider(Map<String, RouteMeta> atlas, String path, Class<?> destination) {
        atlas.put(path, RouteMeta.build(RouteType.PROVIDER, destination, path, group(path), -1, Integer.MIN_VALUE));
    }

    /** stringParams: the extras a route link's query may set (ARouter copies only declared ones). */
    private static void activity(Map<String, RouteMeta> atlas, String path, Class<?> destination, String... stringParams) {
        Map<String, Integer> paramsType = new HashMap<>();
        for (String param : stringParams) {
            paramsType.put(param, TypeKind.STRING.ordinal());
        }
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, destination, path, group(path), paramsType, -1, Integer.MIN_VALUE));
    }

    /** ARouter's group of a path: its first segment. */
    private static String group(String path) {
        return path.substring(1, path.indexOf('/', 1));
    }

    static void register(Application application) {
        try {
            // ARouter's own group (the interceptor service every page navigation goes through):
            // init looks the service up, so the group goes in first.
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (Exception e) {
            SdkLog.loge("RouteTable", "arouter group: " + e);
        }
        ARouter.init(application);
        Map<String, RouteMeta> atlas = new HashMap<>();
        loadInto(atlas);
        // ARouter takes the routes group by group.
        Map<String, Map<String, RouteMeta>> groups = new HashMap<>();
        for (Map.Entry<String, RouteMeta> route : atlas.entrySet()) {
            Map<String, RouteMeta> group = groups.get(route.getValue().getGroup());
            if (group == null) {
                group = new HashMap<>();
                groups.put(route.getValue().getGroup(), group);
            }
            group.put(route.getKey(), route.getValue());
        }
        for (final Map<String, RouteMeta> group : groups.values()) {
            ARouter.getInstance().addRouteGroup(groupAtlas -> groupAtlas.putAll(group));
        }
    }
}
