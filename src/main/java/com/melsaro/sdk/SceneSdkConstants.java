/*
 * Gathers string constants used as names and keys by the SDK, grouped by feature in nested
 * interfaces so callers refer to them by name. A few constants share one string value, so they
 * point to the same entry.
 */
package com.melsaro.sdk;

public interface SceneSdkConstants {
    /**
     * The two constants below begin with this same prefix.
     */
    String SCENE_SDK = "scene_sdk";
    /*记录应用安装的时间*/
    String RECORD_APP_INSTALL = "scene_sdk_record_app_install_time";

    /*应用启动时的广告展示信息列表*/
    String APP_LAUNCH_AD_LIST = "scene_sdk_app_launch_ad_list";

    /**
     * Keys for app launch data: the launch ad list, the last time an install-event upload
     * succeeded, and the launch ad config.
     */
    interface AppLaunchKeys {
        String KEY_APP_LAUNCH_AD_LIST = "key_app_launch_ad_list";

        /*上次成功请求上传安装事件*/
        String KEY_LAST_UPLOAD_INSTALL_TIME = "key_last_upload_install_time";

        /*应用启动 广告的配置*/
        String KEY_APP_LAUNCH_AD_CONFIG = "key_app_launch_ad_config";

    }

    /**
     * Keys grouped under the common name scenesdkother.
     */
    interface SceneOtherConstants {

        String NAME_COMMON = "scenesdkother";

        /**
         * Keys for the lock screen, backstage launch ads, quit-app download tasks, outside-desktop
         * ads, the ad guide and several one-off markers.
         */
        interface AdGuideKeys {

            /*是否显示锁屏福利入口*/
            String KEY_CAN_SHOW_LOCK_WELFARE_ENTRANCE = "adSdkShowLockWelfareEntrance";

            /*是否可以显示锁屏*/
            String KEY_CAN_SHOW_LOCK_SCREEN = "adSdkCanShowLockScreen";

            /*是否可以显示服务通知*/
            String KEY_CAN_SHOW_SERVICE_NOTIFICATION = "adSdkServiceCanShowNft";
            /**
             * Content paired with the notification switch key above.
             */
            String KEY_SERVICE_NOTIFICATION_CONTENT = "adSdkServiceNftContent";

            /*锁屏配置 */
            String KEY_LOCK_AD_STYLE = "adSdkLockAdStyle";

            //锁屏广告配置
            String KEY_LOCK_AD_SCREEN_INTERVAL = "adSdkLockAdInterval";
            String KEY_LOCK_AD_SCREEN_SHOW_NEWS = "adSdkLockAdShowNews";
            /**
             * Holds the same string as KEY_LOCK_AD_STYLE, so both names point to one entry.
             */
            String KEY_LOCK_AD_SCREEN_STYLE = "adSdkLockAdStyle";


            /**
             * Its value equals its own constant name, as with KEY_LAUNCH_BACKSTAGE_AD_INTERVAL
             * below, unlike the lowercase keys around it.
             */
            String KEY_LAUNCH_BACKSTAGE_AD_INTERVAL2 = "KEY_LAUNCH_BACKSTAGE_AD_INTERVAL2";

            // 开屏后台广告策略最低总金币限制
            String KEY_LAUNCH_BACKSTAGE_AD_MIN_TOTAL_ADD_COIN_LIMIT = "launch_backstage_ad_min_total_add_coin_limit";


            String KEY_LAUNCH_BACKSTAGE_AD_INTERVAL = "KEY_LAUNCH_BACKSTAGE_AD_INTERVAL";

            /**
             * Holds the same string as KEY_LAST_LAUNCH_BACKSTAGE_AD_TIME, so despite the 2 suffix
             * both names point to one entry.
             */
            String KEY_LAST_LAUNCH_BACKSTAGE_AD_TIME2 = "last_launch_backstage_ad_time";
            String KEY_LAST_LAUNCH_BACKSTAGE_AD_TIME = "last_launch_backstage_ad_time";

            /**
             * First app launch time; separate keys below hold first-open times for the
             * outside-desktop ads and for the ad guide.
             */
            String KEY_APP_FIRST_LAUNCH_TIME = "key_app_first_launch_time";

            //<editor-fold desc="退出应用下载任务">
            /**
             * 退出应用下载任务倒计时的时间 对应的key
             */
            String KEY_QUIT_APP_DOWNLOAD_COUNTER_TIME = "key_quit_app_download_counter_time";
            /**
             * 退出应用下载任务的消耗数 对应的key
             */
            String KEY_QUIT_APP_DOWNLOAD_COST_NUM = "key_quit_app_download_cost_num";
            /**
             * 退出应用下载任务的每天总数的key
             */
            String KEY_QUIT_APP_DOWNLOAD_TOTAL_EACH_DAY = "key_quit_app_download_total_each_day";
            /**
             * 退出应用下载任务的当前安装时间的key
             */
            String KEY_QUIT_APP_DOWNLOAD_CURR_INSTALL_TIME = "key_quit_app_download_curr_install_time";
            /**
             * 退出应用下载任务---图片
             */
            String KEY_QUIT_APP_DOWNLOAD_IMAGE = "key_quit_app_download_image";
            /**
             * 退出应用下载任务---时间间隔key
             */
            String KEY_QUIT_APP_DOWNLOAD_INTERVAL_TIME = "key_quit_app_download_interval_time";
            /**
             * 退出应用下载任务---当前应用文件名
             */
            String KEY_QUIT_APP_DOWNLOAD_CURR_APP_FILENAME = "key_quit_app_download_curr_app_filename";
            /**
             * 退出APP下载---开关
             */
            String KEY_QUIT_APP_DOWNLOAD_IS_OPEN = "key_quit_app_download_is_open";
            /**
             * 退出APP下载---是否弹窗
             */
            String KEY_QUIT_APP_DOWNLOAD_IS_DIALOG = "key_quit_app_download_is_dialog";
            //</editor-fold>

            // 广告外桌面配置信息
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_SWITCH = "key_ad_outside_table_plaque_switch"; // 开关
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_LIMIT_NUM = "key_ad_outside_table_plaque_limit_num"; // 次数限制
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_PROTECT_TIME = "key_ad_outside_table_plaque_protect_time"; // 保护时间
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_TIME_INTERVAL = "key_ad_outside_table_plaque_time_interval"; // 时间间隔
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_OPERATE_TIME = "key_ad_outside_table_plaque_operate_time"; //上次操作时间
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_OPERATE_NUM = "key_ad_outside_table_plaque_operate_num"; // 操作次数

            String KEY_AD_OUTSIDE_TABLE_PLAQUE_FIRST_OPEN_APP_TIME = "key_ad_outside_table_plaque_first_open_time";//首次打开时间


            String KEY_AUTO_POP_AD_TIMES = "key_auto_pop_ad_times";  // 自动弹出广告次数

            // 广告引导配置信息
            String KEY_AD_GUIDE_PROTECT_TIME = "key_ad_guide_protect_time"; // 保护时间
            String KEY_AD_GUIDE_LIMIT_NUM_BY_DAY = "key_ad_guide_limit_num_by_day"; // 每日任务上限
            String KEY_AD_GUIDE_LIMIT_TOTAL_NUM_BY_DAY = "key_ad_guide_limit_total_num_by_day"; // 每日总数上限
            // 上一次点击广告的时间
            String KEY_AD_GUIDE_CLICK_AD_TIME = "key_ad_guide_click_ad_time";
            // 广告引导当前时间.
            String KEY_AD_GUIDE_CURRENT_TIME = "key_ad_guide_current_time";
            // 广告引导首次打开应用的时间
            String KEY_AD_GUIDE_FIRST_OPEN_APP_TIME = "key_ad_guide_first_open_app_time";
            // 广告引导是否已自动弹出
            String KEY_AD_GUIDE_IS_AUTO_SHOW_DIALOG = "key_ad_guide_is_auto_show_dialog";
            // 广告引导自动弹出的时间
            String KEY_AD_GUIDE_AUTO_SHOW_DIALOG_TIME = "key_ad_guide_auto_show_dialog_time";

            // 上次bq点的id
            String KEY_LAST_BQ_PLAY_ID = "last_bq_play_id";

            // 是否已展示过bq点相关的额外奖励引导
            String KEY_HAD_SHOW_BQ_EXTRA_REWARD_GUIDE = "had_show_bq_extra_reward_guide";

            // 最后弹出退出提示的时间
            String KEY_LAST_SHOW_EXIT_TIP_TIME = "last_show_exit_tip_time";
            // 最后自动弹出每日奖励弹窗的时间
            String KEY_LAST_AUTO_SHOW_DAY_REWARD_DIALOG_TIME = "last_auto_show_day_reward_dialog_time";

            // 最后打开bggame的时间
            String KEY_LAST_OPEN_BGGAME_TIME = "last_open_bggame_time";


            /**
             * Lock screen extra display click time, kept beside the other one-off time markers.
             */
            String KEY_LOCK_EXTRA_DISPLAY_CLICK_TIME = "lock_extra_display_click_time";


        }
    }

    /**
     * Keys grouped under the news common name.
     */
    interface NewsConstants {
        String NAME_COMMON = "scene_adk_news";

        /**
         * Video keys: when the video tab was last shown, whether the touch guide played, and the
         * offset of the reward progress icon.
         */
        interface NewsVideoKeys {

            /*上次显示视频tab的时间*/
            String KEY_LAST_SHOW_VIDEO_TAB_TIME = "key_last_show_video_tab_time";

            /*是否显示过视频引导点击的动画*/
            String KEY_HAD_SHOW_VIDEO_TOUCH_GUIDE = "key_had_show_video_touch_guide";

            /*金币奖励数进度条图标偏移位置*/
            String KEY_REWARD_PROGRESS_VIEW_OFFSET_X = "key_news_reward_progress_view_offset_x";
            /**
             * Paired with the X offset key above; the two together store the icon's offset.
             */
            String KEY_REWARD_PROGRESS_VIEW_OFFSET_Y = "key_news_reward_progress_view_offset_y";
        }
    }
}
