/*
 * Builds a debug section of four test buttons. They open the share screen through an ARouter route
 * with a fixed JSON payload, start weixinAuthorize on the account provider and toast its result,
 * load and then show a video ad through AdViewBidManager, and open DebugAdShowActivity. Each
 * button acts only when clicked; building the model starts nothing. The click handlers capture the
 * activity passed in and use it for toasts, authorization and starting screens.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kuaiyou.loader.loaderInterface.AdViewVideoListener;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.main.debug.DebugAdShowActivity;

public class MainDebugModelProvider {
    public MainDebugModelProvider() {
    }

    public DebugModel getDebugModel(Activity activity) {
        DebugModelItem shareButtom = DebugModelItemButtonFac.getDebugModelItemButton(new DebugModelItemButtonFac.MISettingButton("分享") {
            @Override
            public void onClick(Context context) {
                // The payload travels as a single String extra keyed sharecontent, so whatever
                // reads it receives raw JSON text rather than separate fields.
                ARouter.getInstance().build("/business/share/ShareActivity")
                        .withString("sharecontent", "{\n" +
                                "\t\"iconUrl\": \"https://mobile.umeng.com/images/pic/home/social/img-1.png\",\n" +
                                "\t\"title\": \"标题\",\n" +
                                "\t\"content\": \"内容\",\n" +
                                "\t\"webUrl\": \"http://www.baidu.com\",\n" +
                                "}")
                        .navigation();
            }
        });

        DebugModelItem weixinBind = DebugModelItemButtonFac.getDebugModelItemButton(new DebugModelItemButtonFac.MISettingButton("微信登陆") {

            @Override
            public void onClick(Context context) {
                ProviderManager.getInstance()
                        .getAccountProvider()
                        .weixinAuthorize(activity, new WeixinAuthAdapter() {
                            @Override
                            public void onComplete(WeixinUserInfo weixinUserInfo) {
                                super.onComplete(weixinUserInfo);
                                // The toast uses the captured activity rather than the click's
                                // context.
                                Toast.makeText(activity, "onComplete", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                Toast.makeText(activity, "onError", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                                Toast.makeText(activity, "onCancel", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        DebugModelItem adShow = DebugModelItemButtonFac.getDebugModelItemButton(new DebugModelItemButtonFac.MISettingButton("广告展示") {

            @Override
            public void onClick(Context context) {
                // Starts the ad screen with an explicit Intent from the captured activity, so no
                // task flag is needed.
                activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
            }
        });
        DebugModelItem kuaiyouadTest = DebugModelItemButtonFac.getDebugModelItemButton(new DebugModelItemButtonFac.MISettingButton("快友广告测试") {


            @Override
            public void onClick(Context context) {
                // load and show use the same position ID string. show is called only from
                // onVideoReady, so nothing is displayed unless loading reports ready.
                AdViewBidManager.getInstance().load("YOUR_POS_ID", new AdViewVideoListener() {
                    @Override
                    public void onVideoReady() {
                        AdViewBidManager.getInstance().show("YOUR_POS_ID");
                    }

                    // The remaining callbacks are empty, so playback, click, close and failure
                    // events are ignored in this test.
                    @Override
                    public void onVideoStartPlayed() {

                    }

                    @Override
                    public void onVideoFinished() {

                    }

                    @Override
                    public void onPlayedError(String s) {

                    }

                    @Override
                    public void onVideoClicked() {

                    }

                    @Override
                    public void onVideoClosed() {

                    }

                    @Override
                    public void onFailedReceivedVideo(String s) {

                    }

                    @Override
                    public void onReceivedVideo(String s) {

                    }
                });
            }
        });

        // Display order is share, weixin login, video ad test, then ad screen, which differs from
        // the order in which the items are built.
        return DebugModel.newDebugModel("跳转测试")
                .appendItem(shareButtom)
                .appendItem(weixinBind)
                .appendItem(kuaiyouadTest)
                .appendItem(adShow);
    }
}
