package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.debugtools.model.subitem.ExpandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The server switch of the debug tools: lists the known hosts with the current one ticked, and
 * saves the chosen one through TestHostConfig (which ApiRequestHelper.getHost reads in debug mode).
 */
public class DebugMenuPresenter {

    static final String TEST_HOST = "https://testgame.game-server.example/";
    static final String PRE_HOST = "http://pregame.game-server.example/";
    static final String DEV_HOST = "http://dev.gift-server.example/";

    private final Activity activity;

    public DebugMenuPresenter(Activity activity) {
        this.activity = activity;
    }

    /** The host the SDK uses now. */
    public static String getCurrentHost() {
        return ApiRequestHelper.getHost(DebugConfig.isDebug());
    }

    /** The hosts to choose from; a saved host that is none of them is listed too. */
    static List<ExpandItem> hostChoices() {
        List<ExpandItem> items = new ArrayList<>();
        items.add(new ExpandItem<>("正式服", AppConstants.NORMAL_DATA_SERVER_ADDRESS));
        items.add(new ExpandItem<>("测试服", TEST_HOST));
        items.add(new ExpandItem<>("预发布", PRE_HOST));
        items.add(new ExpandItem<>("开发服", DEV_HOST));
        String current = getCurrentHost();
        boolean listed = false;
        for (ExpandItem item : items) {
            item.isSelect = item.getValue().equals(current);
            listed |= item.isSelect;
        }
        if (!listed && !TextUtils.isEmpty(current)) {
            ExpandItem<String> custom = new ExpandItem<>("自定义：" + current, current);
            custom.isSelect = true;
            items.add(custom);
        }
        return items;
    }

    /**
     * Saves host as the SDK's host. TestHostConfig keeps it only in debug mode and with storage
     * permission; the toast says whether it took.
     */
    static boolean changeHost(Context context, String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        TestHostConfig.getInstance().setTestHost(host);
        boolean changed = host.equals(getCurrentHost());
        Toast.makeText(context, changed ? "已切换到 " + host : "切换失败（需调试模式和存储权限）", Toast.LENGTH_SHORT).show();
        return changed;
    }

    /** Opens the server list; confirming a row switches to its host. */
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ServerSelectDialog dialog = new ServerSelectDialog(activity, "切换服务器", hostChoices());
        dialog.setServerSelectListener(item -> changeHost(activity, String.valueOf(item.getValue())));
        dialog.show();
    }
}
