/*
 * Builds a debug menu section holding one button that loads an ad through AdWorker for the given
 * activity and shows it once loading reports success.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;

public class AdDebugModelProvider {


    public AdDebugModelProvider() {
    }

    public DebugModel getDebugModel(Activity activity) {
        DebugModelItem adShow = DebugModelItemButtonFac.getDebugModelItemButton(new DebugModelItemButtonFac.MISettingButton("广告展示") {

            @Override
            public void onClick(Context context) {
                AdWorker adWorker = new AdWorker(activity, "365");
                // The listener is attached before load() so that onAdLoaded, which calls show(),
                // is already in place when loading finishes; each click makes a new AdWorker.
                adWorker.setAdListener(new EmptyAdListener(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adWorker.show();
                    }
                });
                adWorker.load();
            }
        });
        return DebugModel.newDebugModel("跳转测试")
                .appendItem(adShow);
    }
}
