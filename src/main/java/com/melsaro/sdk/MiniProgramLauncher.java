/*
 * Opens or shares a WeChat mini program through the OpenSDK, using the app id from SceneAdSdk for
 * each new IWXAPI. launchMiniProgram builds and sends a launch request at once. shareMiniProgram
 * first loads the thumbnail with Universal Image Loader, and only after the bitmap arrives does it
 * build the share message and send it on a worker thread. Both return without sending anything
 * when the mini program id is empty.
 */
package com.melsaro.sdk;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信小程序打开
 */
public class MiniProgramLauncher {
    /**
     * 启动指定微信小程序
     *
     * @param userName        该小程序的原始ID
     * @param path            小程序页面路径
     * @param releaseOrDebug  true：正式版  false：体验版
     */
    public static void launchMiniProgram(Context context, String userName, String path, boolean releaseOrDebug) {
        // Without a mini program id there is nothing to open, so return before creating the API
        // object.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, SceneAdSdk.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //该小程序的原始ID
        req.userName = userName;

        //小程序页面路径
        if (!TextUtils.isEmpty(path)) {
            // An empty or null path leaves the field unset instead of sending an empty string.
            req.path = path;
        }

        //可选打开 开发版，体验版和正式版
        req.miniprogramType = releaseOrDebug ? 0 : 2;
        // The boolean result of sendReq is ignored, so the caller learns nothing about whether
        // WeChat accepted the request.
        api.sendReq(req);
    }

    /**
     * 分享小程序
     *
     * @param userName       原始id
     * @param path           查询参数部分
     * @param thumbUrl       分享小程序时的分享图
     * @param title          分享小程序时的分享标题
     * @param releaseOrDebug true：正式版，false：体验版
     */
    public static void shareMiniProgram(final Context context, final String userName, final String path, String thumbUrl, final String title, final boolean releaseOrDebug) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }

        // Only onLoadingComplete is overridden, so a failed or cancelled thumbnail load sends no
        // share at all.
        ImageLoader.getInstance().loadImage(thumbUrl, ImageLoaderHelper.getDefaultOption(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
                // The message is built and sent on the global worker thread, not inside the loader
                // callback, and captures the loaded bitmap.
                ThreadUtils2.runInGlobalWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        IWXAPI api = WXAPIFactory.createWXAPI(context, SceneAdSdk.getWxAppId());
                        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                        miniProgramObject.webpageUrl = "http://www.qq.com";  //老版本微信 不支持小程序打开的话 会跳转到这个链接
                        miniProgramObject.miniprogramType = releaseOrDebug ? 0 : 2;// 正式版:0，测试版:1，体验版:2
                        miniProgramObject.userName = userName;     // 小程序原始id
                        miniProgramObject.path = path;            //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                        msg.title = title;           // 小程序消息title
                        msg.setThumbImage(bitmap);   // 小程序消息thumbnail
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "";
                        req.message = msg;
                        // WXSceneSession sends to a chat session rather than to moments or
                        // favorites.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }
                });
            }
        });
    }
}
