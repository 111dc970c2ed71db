/*
 * Gathers the per-ad interaction work: building the small ad badge, filling tracking-URL macros,
 * sending impression, click, skip, countdown and video-progress trackers through PreCacheApi, and
 * routing a click to a deeplink, a landing page or a download. A touch flows from handleTouch,
 * which records down and up points in a caller-owned map, to handleClick, which reports click
 * trackers and then opens the target. Exposure flows from trackExposure into handleExposure. One
 * instance serves one showing: its three boolean flags make the click, exposure and countdown-end
 * reports fire at most once per instance, while errors go out through the static reportAdError
 * overloads.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melsaro.sdk.activity.WebViewActivity;
import com.melsaro.sdk.core.AdResponse;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class AdInteractionHandler {

    /**
     * Target for startActivity and toasts, and the source of the application context used for
     * every tracker report.
     */
    private Activity activity;
    /**
     * Computed once at construction: true only when both the cached dev mode and the configured
     * debug flag are on; it makes openLandingPage show a toast and wait 500 ms before launching.
     */
    private boolean debugMode;

    /**
     * One-shot flags for this instance: once set they are never cleared, so a second click,
     * exposure or countdown end on the same handler sends no further tracker request, while a
     * fresh handler starts over.
     */
    private boolean clickTrackingSent = false;
    private boolean exposureSent = false;
    private boolean countdownEndSent = false;

    public AdInteractionHandler(Activity context){
        try{
            this.activity = context;
            // A failure here is caught and leaves debugMode false.
            this.debugMode = CacheHolder.getInstance().isDevMode() && SdkConfig2.getInstance().getIsDebug();
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Maps creative_type 7, 21, 8, 22, 9, 23 to codes 1 to 6 in that order; a null model or any
     * other value gives -1. For example creative_type 22 returns 4.
     */
    public static int getCreativeTypeCode(AdModel adModel){
        if(adModel == null){
            return -1;
        }

        try{
            int creativeType = adModel.creative_type;

            if(creativeType == 7) {
                return 1;
            }else if(creativeType == 21) {
                return 2;
            }else if(creativeType == 8) {
                return 3;
            }else if(creativeType == 22) {
                return 4;
            }else if(creativeType == 9) {
                return 5;
            }else if(creativeType == 23) {
                return 6;
            }else {
                return -1;
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 校准毫秒计时，不足整秒时向上取整
     */
    public static long normalizeDuration(long originalDuration){

        AdLog.debug("originalDuration = " + originalDuration);
        long result;

        // Rounds up to the next whole second: 12300 ms gives (12 + 1) * 1000 = 13000, while 12000
        // passes through unchanged. Because Java's % keeps the sign, -1500 also counts as partial
        // and becomes (-1 + 1) * 1000 = 0.
        if(originalDuration % 1000 != 0){
            result = ( (originalDuration / 1000) + 1 ) * 1000;
            AdLog.debug("非整数秒，总时长加一");
        }else{
            result = originalDuration;
        }

        AdLog.debug("result = " + result);
        return result;
    }

    /**
     * Prefers the player's reported length, rounded up by normalizeDuration; a player that is null
     * or reports 0 falls back to adModel.duration multiplied by 1000, so that field is read as
     * seconds. With both missing, or on an exception, the result is 0.
     */
    public static long getVideoDuration(AdModel adModel , MyVideoPlayer videoPlayer){

        try{
            if(videoPlayer != null && videoPlayer.getDuration() != 0){
                return normalizeDuration(videoPlayer.getDuration());
            }else if(adModel != null){
                return adModel.duration * 1000;
            }else{
                return 0;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Builds the grey rounded ad badge; a null label becomes the default text. Padding and corner
     * radius are raw pixels, and only the text size is given in dip. Returns null if building
     * fails.
     */
    private TextView createAdLabel(String adLabel){
        try{
            if(null == adLabel){
                adLabel = "广告";
            }

            TextView adIdentifier = new TextView(this.activity);
            adIdentifier.setText(adLabel);
            adIdentifier.setPadding(14,5,14,8);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.GRAY);
            drawable.setCornerRadius(10);
            // Alpha 100 out of 255 makes the grey fill translucent; the white text keeps full
            // opacity.
            drawable.setAlpha(100);
            adIdentifier.setTextColor(Color.WHITE);

            // setBackground exists from API 16 on; older releases need the deprecated
            // setBackgroundDrawable.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                adIdentifier.setBackground(drawable);
            }else{
                adIdentifier.setBackgroundDrawable(drawable);
            }

            adIdentifier.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

            return adIdentifier;
        }catch (Throwable e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Pins the badge to the bottom end corner of the frame with a 15 px right margin and an 8 px
     * bottom margin.
     */
    public void addLabelToFrame(FrameLayout frameLayout, String adLabel){
        try{
            TextView label = createAdLabel(adLabel);

            FrameLayout.LayoutParams layoutLabelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutLabelParams.gravity = Gravity.END | Gravity.BOTTOM;
            layoutLabelParams.setMargins(0,0,15,8);

            frameLayout.addView(label,layoutLabelParams);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Same badge and inset as addLabelToFrame, placed by RelativeLayout rules at the parent's
     * bottom right.
     */
    public void addLabelToRelativeLayout(RelativeLayout relativeLayout, String adLabel){
        try{
            TextView label = createAdLabel(adLabel);

            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imageParams.setMargins(0,0,15,8);
            relativeLayout.addView(label,imageParams);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * 处理点击跳转前的连接,替换宏
     *
     * @param coordinate
     *            downX、downY、upX、upY 坐标，缺失时使用 -999
     * @param trackerURL
     *            待替换的监测链接
     */
    private String replaceClickMacros(@NonNull HashMap<String, Integer> coordinate, String trackerURL
            , View view){

        // Replacement happens step by step on the same string, so if something throws part-way,
        // for example with a null view, the URL comes back with only the earlier macros filled in.
        try{
            // 控件的宽高
            int controlWidth = view.getWidth();
            int controlHeight = view.getHeight();

            // 手指按下的位置
            int downX = (coordinate.get("downX") == null) ? -999
                    : coordinate.get("downX");
            int downY = (coordinate.get("downY") == null) ? -999
                    : coordinate.get("downY");
            int upX = (coordinate.get("upX") == null) ? -999
                    : coordinate.get("upX");
            int upY = (coordinate.get("upY") == null) ? -999
                    : coordinate.get("upY");

            trackerURL = trackerURL.replace("__DOWN_X__", downX + "");
            trackerURL = trackerURL.replace("__DOWN_Y__", downY + "");
            trackerURL = trackerURL.replace("__UP_X__", upX + "");
            trackerURL = trackerURL.replace("__UP_Y__", upY + "");
            // Each call stamps its own current time, so the URLs of one click report can carry
            // slightly different click times.
            trackerURL = trackerURL.replace("__CLICK_TIME__", Long.valueOf(System.currentTimeMillis()) + "");
            // A view not yet laid out reports a size of 0; then __WIDTH__ and __HEIGHT__ stay
            // unreplaced rather than becoming 0. A 720x360 view fills in 720 and 360.
            if (controlWidth > 0 && controlHeight > 0) {
                trackerURL = trackerURL.replace("__WIDTH__", controlWidth + "");
                trackerURL = trackerURL.replace("__HEIGHT__", controlHeight + "");
            }

        }catch (Throwable e){
            e.printStackTrace();
        }
        return trackerURL;
    }

    /**
     * 为时间监测宏赋值
     */
    private ArrayList<String> replaceTimeMacros(ArrayList<String> clickTrackers,
                                                long responseTime, long livingTime) {
        // Edits the given list in place and returns that same list, so a caller passing the
        // model's own list keeps the replaced values; one showTime is shared by all entries.
        try{
            long showTime = System.currentTimeMillis();
            for (int i = 0; i < clickTrackers.size(); i++) {
                String temp = clickTrackers.get(i);
                temp = temp.replace("__RESPONSE_TIME__", responseTime + "");
                temp = temp.replace("__READY_TIME__", livingTime + "");
                temp = temp.replace("__SHOW_TIME__", showTime + "");
                clickTrackers.set(i, temp);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return clickTrackers;
    }

    /**
     * Opens the link with an ACTION_VIEW intent; FLAG_ACTIVITY_NEW_TASK lets the launch start from
     * a non-Activity context.
     */
    public static void openDeeplink(Context context, String link) {
        if(null == context || StringUtil.isEmpty(link)){
            AdLog.error("deeplink开启异常,异常原因：链接为空或上下文不存在");
            // The throw is part of the contract: handleClick catches it and falls back to
            // handleAdAction.
            throw new NullPointerException("链接为空");
        }

        // In dev plus debug mode the launch is posted 500 ms later on a Handler bound to the
        // calling thread's Looper, so this branch must run on a thread that has one, and a launch
        // failure then happens after this method has returned.
        if(CacheHolder.getInstance().isDevMode() && SdkConfig2.getInstance().getIsDebug()){
            int dev_predict_click_response_time = 500;
            ToastUtil.show(context,"[dev模式]:点击已响应，跳转预计于" + dev_predict_click_response_time + "ms 后响应！");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final String deeplink = link;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(deeplink));
                    intent.setAction("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }, dev_predict_click_response_time);

        }else{
            final String deeplink = link;
            Intent intent = new Intent();
            intent.setData(Uri.parse(deeplink));
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Here a failed launch, such as no app handling the link, throws straight to the
            // caller.
            context.startActivity(intent);
        }
    }

    public static void reportAdError(AdError2 error){
        // Shorthand with no listener; the error is still logged and uploaded.
        reportAdError(error,null);
    }

    public static void reportAdError(AdError2 error, AdLoadListener listener){
        reportAdError(error, listener,true);
    }

    /**
     * The listener is told first and synchronously, even when error is null; only a non-null error
     * is logged and, when needToCache is true, handed to PreCacheApi.reportError on the ThreadPool
     * so the caller's thread does not wait for it.
     */
    public static void reportAdError(final AdError2 error, AdLoadListener listener, boolean needToCache){

        try{
            if(null != listener){
                listener.onNoAD(error);
            }

            if(null != error){
                AdLog.error("ad加载遇到错误，错误码：" + error.code + "    错误信息：" + error.msg);

                if(needToCache){
                    Thread thread = new Thread(){
                        public void run() {
                            try {
                                PreCacheApi.reportError(error);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    };
                    ThreadPool.execute(thread);
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Wraps any caught throwable as error code 104 whose message carries the full stack trace,
     * then reports it with caching on.
     */
    public static void reportThrowable(Throwable e, AdLoadListener listener){
        reportAdError(
                new AdError2(104,"try catch Throwable:" + ExceptionUtil.getStackTraceString(e)),
                listener,
                true);
    }

    /**
     * Sends already macro-filled URLs using the application context rather than the Activity.
     */
    private void reportClickTracking(ArrayList<String> trackUrlList){
        try{
            PreCacheApi.reportTrackers(trackUrlList,this.activity.getApplicationContext());
            AdLog.info("点击事件上报");
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Accepts an image whose width/height ratio lies within 20 percent either way of the slot's
     * adWidth/adHeight. For a 600x300 slot (2.0) the ratio must be between 1.6 and 2.4, so a
     * 1000x400 image (2.5) is rejected as too wide. The result starts true, so an exception leaves
     * the image accepted.
     */
    public static boolean isImageRatioValid(AdModel adModel, Drawable drawable){
        boolean valide = true;
        try{
            // 图片的宽高
            int rw = drawable.getIntrinsicWidth();
            int rh = drawable.getIntrinsicHeight();
            // 要求宽高
            int ow = adModel.adWidth;
            int oh = adModel.adHeight;
            double rwh = (double) rw / (double) rh;
            double owh = (double) ow / (double) oh;
            AdLog.debug("图片资源宽高比 rwh == " + rwh + " 图片要求的宽高比 owh == " + owh + "");
            if (rwh > 1.2 * owh) {
                AdLog.error("广告图片过宽，不符合素材要求，不予展示");
                valide = false;
            } else if (rwh < owh * 0.8) {
                AdLog.error("广告图片过高，不符合素材要求，不予展示");
                valide = false;
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return valide;
    }

    /**
     * 上报点击事件
     */
    private void reportClickTrackers(@NonNull HashMap<String ,Integer> coordinate, AdModel adModel, View view){
        try{
            ArrayList<String> clicktrackers = adModel.clicktk;
            // With no click trackers nothing is sent, yet handleClick still marks the click as
            // reported.
            if(null == clicktrackers || clicktrackers.size() == 0){
                return;
            }

            // 处理宏
            ArrayList<String> replacedTrackers = new ArrayList<>();
            // Unlike impressions, macros are filled into a new list, so adModel.clicktk keeps its
            // placeholders and can be filled again with fresh coordinates.
            for(int i = 0; i < clicktrackers.size(); i ++){
                String newUrl = replaceClickMacros(coordinate,clicktrackers.get(i),view);
                replacedTrackers.add(newUrl);
            }

            reportClickTracking(replacedTrackers);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * action 1 opens the in-app landing page only when CacheHolder allows it, action 2 starts the
     * download service, and any other value does nothing.
     */
    private void handleAdAction(AdModel adInfo){
        try{
            if (adInfo.action == 1){
                if (CacheHolder.getInstance().canOpenLandingPage()) {
                    openLandingPage(adInfo);
                }

            } else if (adInfo.action == 2){
                AdActionLauncher.startDownloadService(activity, adInfo);
            }

        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * linkStatus goes to 0 before the launch and to 2 if anything here throws; in debug mode the
     * launch runs 500 ms later on a Handler, outside this try block.
     */
    private void openLandingPage(AdModel adModel){
        Intent intent = null;
        try{
            // 跳转落地页
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("model", adModel);

            if(null != adModel){
                adModel.linkStatus = 0;//目的页状态 waiting
            }

            if(this.debugMode){
                int dev_predict_click_response_time = 500;
                ToastUtil.show(activity,"[dev模式]:点击已响应，跳转预计于" + dev_predict_click_response_time + "ms 后响应！");

                final Intent finalIntent = intent;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(finalIntent);
                        // Replaces the default activity transition with fades; it has to follow
                        // startActivity to apply.
                        activity.overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);
                    }
                }, dev_predict_click_response_time);
            }else{
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }

        }catch (Throwable e){
            e.printStackTrace();

            if(null != adModel){
                adModel.linkStatus = 2;//目的页状态 failed
            }
        }
    }

    /**
     * Sends adModel.imptk, whose time macros handleExposure has already replaced in place.
     */
    private void reportImpressionTrackers(AdModel adModel){
        try
        {
            PreCacheApi.reportTrackers(adModel.imptk,this.activity.getApplicationContext());
            AdLog.info("展示上报");
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 若广告未进行曝光，则上报展现 tracker
     * @param responseTime 服务器返回广告数据的时间戳
     * @param adModel 广告数据
     * @param callback 表示已经处理完曝光上报后的回调
     */
    public void handleExposure(long responseTime, final AdModel adModel, final Callback2 callback){
        //不管是否进行了曝光上报，都要回调
        try{
            // Runs once per instance. Later calls skip the report but still fire callback.
            if(adModel != null && adModel.imptk != null
                    && !exposureSent){

                //校正宏
                adModel.imptk = replaceTimeMacros(adModel.imptk,responseTime,System.currentTimeMillis());

                // reportImpressionTrackers catches its own errors, so the flag is set even when
                // sending fails and no retry follows.
                reportImpressionTrackers(adModel);
                exposureSent = true;
            }
            // Skipped if anything above throws, including a null callback, since the call sits
            // inside the same try.
            callback.call();
            return;
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Adapts a listener to a Callback2 that fires onADExposure; a null listener still lets the
     * exposure report go out.
     */
    public void trackExposure(AdResponse response, AdModel adModel, final AdInteractionListener interactionListener){
        Callback2 callback = new Callback2() {
            @Override
            public void call() {
                if(interactionListener != null){
                    interactionListener.onADExposure();
                }
            }
        };

        trackExposure(response, adModel, callback);
    }

    public void trackExposure(AdResponse response, AdModel adModel, Callback2 callback){
        try{
            // A null response sends 0 as __RESPONSE_TIME__.
            long responseTime = 0;
            if(null != response){
                responseTime = response.responseTime;
            }
            handleExposure(responseTime, adModel, callback);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Adapts a listener to a Callback2 that fires onADClicked on each finger lift.
     */
    public void handleTouch(HashMap<String,Integer> coordinate, MotionEvent event,
                            AdModel model, View view, final AdInteractionListener interactionListener){

        Callback2 callback = new Callback2() {
            @Override
            public void call() {
                if(interactionListener != null){
                    interactionListener.onADClicked();
                }
            }
        };
        handleTouch(coordinate,event,model,view,callback);

    }

    /**
     * Feed every MotionEvent of the ad view here with the same coordinate map: ACTION_DOWN stores
     * downX and downY, and ACTION_UP needs those keys already present, since unboxing a missing
     * entry throws and the catch then drops the click. Coordinates come from getX and getY, so
     * they are relative to the touched view, truncated to int.
     */
    public void handleTouch(HashMap<String,Integer> coordinate, MotionEvent event,
                            AdModel model, View view, Callback2 callback){

        try{
            AdLog.debug("event.getAction() == " + event.getAction());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int downX = (int) event.getX();
                int downY = (int) event.getY();
                coordinate.put("downX", downX);
                coordinate.put("downY", downY);
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                int downX = coordinate.get("downX");
                int downY = coordinate.get("downY");
                int upX = (int) event.getX();
                int upY = (int) event.getY();

                // A move of over 500 px on either axis is only logged; the lift still counts as a
                // click.
                if (Math.abs(upX - downX) > 500
                        || Math.abs(upY - downY) > 500) {
                    AdLog.info("手指较大移动");
                }

                coordinate.put("upX", upX);
                coordinate.put("upY", upY);


                // The callback fires before handleClick, so the listener hears of the click before
                // trackers are sent and any page opens.
                if (null != callback){
                    callback.call();
                }

                handleClick(coordinate,model,view);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * 处理广告点击
     *
     * @param coordinate 点击位置坐标
     * @param adModel 广告信息
     * @param view 广告主视图
     */
    public void handleClick(@NonNull HashMap<String ,Integer> coordinate, AdModel adModel, View view){

        // Click trackers go out once, before the link check, so a click on an ad without any link
        // is still counted. The deeplink wins when present; when openDeeplink throws, control
        // drops to handleAdAction, which follows action without checking link.
        try{
            // 因为点击事件上报在deeplink上报之前，所以点击跳转事件在上报后执行
            if (clickTrackingSent == false) {
                // 监测上报点击事件
                reportClickTrackers(coordinate,adModel,view);
                clickTrackingSent = true;//标记已经进行了点击上报
            }

            // 没有可以跳转的链接
            if ((adModel.link == null || "".equals(adModel.link))
                    && (adModel.deeplink == null || "".equals(adModel.deeplink))) {
                AdLog.error("未监测到有效链接，无法响应广告点击");
                return;
            }

            // 跳转逻辑
            if (adModel.deeplink != null && !"".equals(adModel.deeplink)) {
                // deeplink上报
                try {
                    AdInteractionHandler.openDeeplink(activity,adModel.deeplink);
                    // deeplinktk is reported and linkStatus set to 1 only when openDeeplink
                    // returned without throwing.
                    PreCacheApi.reportTrackers(adModel.deeplinktk,activity);
                    adModel.linkStatus = 1;// DP成功唤起
                    return;
                } catch (Throwable e) {
                    // 处理deeplink失败，走降级逻辑(执行下面的代码)
                    e.printStackTrace();
                }
            }
            // 降级
            handleAdAction(adModel);


        }catch (Throwable e){
            e.printStackTrace();
        }

    }


    /**
     * networkState 1 allows any network, 0 requires Wi-Fi through DeviceUtils, and any other value
     * returns false.
     */
    public boolean checkNetworkState(Context context,int networkState){

        boolean result = false;
        try{
            if(networkState == 1){
                result = true;
            }else if(networkState == 0){//仅wifi
                result = DeviceUtils.isWifiConnected(context);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

        return result;
    }

    // 检查广告类型是否匹配，返回 true 表示不匹配、不可展示
    public boolean checkCreativeType(Object object, AdModel adModel, int adType, AdLoadListener listener){

        // Starts invalid, so an adType outside 1 to 6 is rejected.
        boolean inValid = true;
        String adName = "当前广告";
        try{
            if(object != null){
                adName = object.getClass().getSimpleName();
            }

            // A missing activity rejects the ad without any error report or listener call.
            if(activity == null){
                AdLog.error("找不到与" + adName + "绑定的activity页面。");
                return true;
            }

            if(adModel == null){
                AdLog.error("未获取到" + adName + "广告信息，跳过展示。");
                // Error 204 reaches the listener but is not uploaded, since needToCache is false.
                reportAdError(AdError2.parseErr(204),listener,false);
                return true;
            }

            int creativeType = adModel.creative_type;
            // Allowed creative_type values per adType: 1 takes 1 or 2; 2 takes 7, 8, 9, 21, 22,
            // 23; 3 takes 5 or 6; 4 takes 3; 5 takes 4; 6 takes 10. For example adType 3 with
            // creative_type 5 passes, while creative_type 3 fails.
            switch (adType){
                case 1:
                    if(creativeType == 1 || creativeType == 2){
                        inValid =  false;
                    }
                    break;
                case 2:
                    if(creativeType == 7
                            || creativeType == 8
                            || creativeType == 9
                            || creativeType == 23
                            || creativeType == 22
                            || creativeType == 21){
                        inValid =  false;
                    }
                    break;
                case 3:
                    if(creativeType == 6
                            || creativeType == 5){
                        inValid =  false;
                    }
                    break;
                case 4:
                    if(creativeType == 3){
                        inValid =  false;
                    }
                    break;
                case 5:
                    if(creativeType == 4){
                        inValid = false;
                    }
                    break;
                case 6:
                    if(creativeType == 10){
                        inValid = false;
                    }
                    break;
            }

            // A mismatch reports error 211 to the listener and, with the default needToCache,
            // uploads it too.
            if(inValid){
                reportAdError(AdError2.parseErr(211),listener);
            }

        }catch (Throwable e){
            e.printStackTrace();
            // Any exception rejects the ad.
            return true;
        }
        return inValid;
    }

    /**
     * 点击跳过 上报skiptk
     */
    public void reportSkipTrackers(AdModel adModel){
        // No once-only guard here: every call sends skiptk again.
        try{
            PreCacheApi.reportTrackers(adModel.skiptk, this.activity.getApplicationContext());
            AdLog.info("点击跳过上报");
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    public void reportCountdownEnd(AdModel adModel){

        try{
            // Repeated countdown ends on one handler send tendtk once; the flag is set only after
            // the send returns, so a throw there leaves a later call free to try again.
            if(countdownEndSent == false){
                PreCacheApi.reportTrackers(adModel.tendtk, this.activity.getApplicationContext());
                AdLog.info("倒计时结束上报");
                countdownEndSent = true;
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * The video-progress reports (start, quarter, midpoint, three quarters, end) have no guard, so
     * the caller has to invoke each one once per playback.
     */
    public void reportVideoEnd(AdModel adModel){
        try
        {
            PreCacheApi.reportTrackers(adModel.endtk, this.activity.getApplicationContext());
            AdLog.info("视频播放完成上报");

        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    public void reportVideoFirstQuarter(AdModel adModel){
        try
        {
            PreCacheApi.reportTrackers(adModel.firsttk, this.activity.getApplicationContext());
            AdLog.info("视频播放1/4上报");

        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    public void reportVideoMidpoint(AdModel adModel){
        try
        {
            PreCacheApi.reportTrackers(adModel.midtk, this.activity.getApplicationContext());
            AdLog.info("视频播放一半上报");
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the other progress reports: one PreCacheApi.reportTrackers call with starttk
     * and the application context.
     */
    public void reportVideoStart(AdModel adModel){
        try
        {
            PreCacheApi.reportTrackers(adModel.starttk, this.activity.getApplicationContext());
            AdLog.info("视频播放开始上报");

        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    public void reportVideoThreeQuarters(AdModel adModel){
        try
        {
            PreCacheApi.reportTrackers(adModel.thirdtk, this.activity.getApplicationContext());
            AdLog.info("视频播放3/4上报");
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

}
