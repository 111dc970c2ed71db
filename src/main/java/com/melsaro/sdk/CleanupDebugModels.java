/*
 * Builds a debug menu section with two buttons. One asks the server through IdiomApiClient to
 * delete the current user and restarts the app process on success; the other clears stored WebView
 * data. Each click shows a toast at the start and on completion.
 */
package com.melsaro.sdk;

import android.content.Context;

import com.obraren.business.utils.ProcessPhoenix;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;

public class CleanupDebugModels {

    public static DebugModel newDebugModel() {
        DebugModelItem deleteUser = DebugModelItemButtonFac.getDebugModelItemButton(new DebugModelItemButtonFac.MISettingButton("清理账户") {
            @Override
            public void onClick(final Context context) {
                try {
                    ToastUtils3.showSingleToast(context, "开始清理账户信息");
                    // triggerRebirth runs only inside the success callback, after the success
                    // toast. On error only a failure toast appears. The try block catches
                    // exceptions thrown while starting the request.
                    IdiomApiClient.getInstance().delUser(object -> {
                        ToastUtils3.showSingleToast(context, "清理成功");
                        ProcessPhoenix.triggerRebirth(context);
                    }, error -> ToastUtils3.showSingleToast(context, "清理失败"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 清理h5存储数据
        DebugModelItem deleteH5StorageData = DebugModelItemButtonFac.getDebugModelItemButton(new DebugModelItemButtonFac.MISettingButton("清理H5存储数据") {
            @Override
            public void onClick(final Context context) {
                try {
                    ToastUtils3.showSingleToast(context, "开始清理H5存储据");
                    // The application context is used, so the cleared preference is the app-wide
                    // one rather than one tied to the opening screen.
                    AccountPreferences.getDefaultWebViewPreference(AppHelper.getApplicationContext()).clear();
                    ToastUtils3.showSingleToast(context, "清理成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return DebugModel.newDebugModel("特殊功能")
                .appendItem(deleteUser)
                .appendItem(deleteH5StorageData);
    }
}
