package com.melsaro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.debugtools.DebugToolSecondPageActivity;
import com.obraren.debugtools.R;
import com.obraren.debugtools.adapter.DebugToolPageAdapter;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.ExpandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug menu: a page listing the debug groups (device info, server and debug settings, jump
 * tests, ads, special functions); a group opens DebugToolSecondPageActivity with its rows.
 */
public class DebugMenuLauncher {

    private final Activity activity;
    private Dialog dialog;
    private List<DebugModel> debugModels;

    private DebugMenuLauncher(Activity activity) {
        this.activity = activity;
    }

    /** Builds the groups and shows the menu over activity. */
    public static DebugMenuLauncher newInstance(Activity activity) {
        DebugMenuLauncher launcher = new DebugMenuLauncher(activity);
        launcher.show();
        return launcher;
    }

    public List<DebugModel> getDebugModels() {
        return debugModels;
    }

    private void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        debugModels = buildDebugModels(activity);
        DebugToolSecondPageActivity.setDebugModels(debugModels);

        dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(R.layout.activity_debug_tool_second_page);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(R.string.debug_tool_menu_title);
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        RecyclerView list = dialog.findViewById(R.id.rlv_content);
        list.setLayoutManager(new LinearLayoutManager(activity));
        DebugToolPageAdapter adapter = new DebugToolPageAdapter();
        adapter.setDebugModels(debugModels);
        list.setAdapter(adapter);
        dialog.show();
    }

    static List<DebugModel> buildDebugModels(Activity activity) {
        List<DebugModel> models = new ArrayList<>();
        models.add(DeviceInfoDebugModel.createInfoModel(activity));
        models.add(createServerModel());
        models.add(new MainDebugModelProvider().getDebugModel(activity));
        models.add(new AdDebugModelProvider().getDebugModel(activity));
        models.add(CleanupDebugModels.newDebugModel());
        return models;
    }

    /** Server switch and the debug overrides kept by PropertiesManager. */
    private static DebugModel createServerModel() {
        DebugModelItem hostChange = new DebugModelItemChangeFac().initializeItem(
                new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
                    @Override
                    public String changePageTitle() {
                        return "切换服务器";
                    }

                    @Override
                    public String defaultChange() {
                        return DebugMenuPresenter.getCurrentHost();
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public List<ExpandItem<String>> defaultValue() {
                        List<ExpandItem<String>> items = new ArrayList<>();
                        for (ExpandItem item : DebugMenuPresenter.hostChoices()) {
                            items.add((ExpandItem<String>) item);
                        }
                        return items;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<String> changeResult) {
                        DebugMenuPresenter.changeHost(context, changeResult.getValue());
                    }

                    @Override
                    public String showTitle() {
                        return "服务器";
                    }
                });
        DebugModelItem customHost = DebugModelItemEditFac.getDebugModelItemEdit(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                        DebugMenuPresenter.getCurrentHost(), "修改", "输入服务器地址", "自定义服务器") {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        return DebugMenuPresenter.changeHost(context, value.trim());
                    }
                });
        DebugModelItem deviceId = DebugModelItemEditFac.getDebugModelItemEdit(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                        PropertiesManager.getInstance().getProperties("EDIT_DEVICE_NUMBER", ""), "修改", "输入设备ID", "修改设备ID") {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        PropertiesManager.getInstance().setProperties("EDIT_DEVICE_NUMBER", value.trim());
                        return true;
                    }
                });
        DebugModelItem channel = DebugModelItemEditFac.getDebugModelItemEdit(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                        PropertiesManager.getInstance().getProperties("temp_channel", ""), "修改", "输入渠道号", "修改渠道号") {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        PropertiesManager.getInstance().setProperties("temp_channel", value.trim());
                        return true;
                    }
                });
        return DebugModel.newDebugModel("服务器与调试配置")
                .appendItem(hostChange)
                .appendItem(customHost)
                .appendItem(deviceId)
                .appendItem(channel);
    }
}
