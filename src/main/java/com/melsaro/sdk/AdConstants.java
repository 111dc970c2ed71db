/*
 * Integer ids that pick an ad layout style (StyleIds) and an image style (ImageIds). The two
 * groups are separate number spaces, so one value can mean different things in each. For example,
 * StyleIds.NO_BANNER is 16 while ImageIds.NO_BANNER is 15, so a value must be read against its own
 * group.
 */
package com.melsaro.sdk;

/**
 * 广告常量类
 */
public interface AdConstants {

    /**
     * 广告样式id类
     */
    public interface StyleIds {

        /**
         * Fields in an interface are implicitly public, static and final, so these bare int
         * declarations are constants just like the static final ones below; STYLE_1 through
         * STYLE_4 run 5 to 8.
         */
        public int STYLE_1 = 5;

        public int STYLE_2 = 6;

        public int STYLE_3 = 7;

        public int STYLE_4 = 8;

        /**
         * 红包样式
         */
        public int STYLE_RED_PACK = 9;


        /**
         * 无Banner的广告
         */
        public static final int NO_BANNER = 0x10;

        /**
         * 红包样式
         */
        public static final int RED_PACK_2 = NO_BANNER + 1;
        /**
         * Derived from StyleIds.NO_BANNER (0x10, which is 16): RED_PACK_2 through RED_PACK_5 are
         * 17 to 20.
         */
        public static final int RED_PACK_3 = NO_BANNER + 2;
        public static final int RED_PACK_4 = NO_BANNER + 3;
        public static final int RED_PACK_5 = NO_BANNER + 4;

        public static final int STAR_GAME_1 = 25;
        public static final int STAR_GAME_2 = 26;

        /**
         * Computed as 7 × 4 + 5, giving 33, so changing STYLE_3 also shifts this id.
         */
        public static final int CONFIRM_BTN = STYLE_3 * 4 + 5;
    }

    public interface ImageIds {

        /**
         * 底部广告图片样式
         */
        public int BOTTOM_IMG = 1;

        /**
         * 顶部广告图片样式
         */
        public int TOP_IMG = 2;

        /**
         * 小图广告样式
         */
        public int LITTLE_IMG = 3;

        /**
         * 多图广告样式
         */
        public int MULTIPLE_IMG = 4;

        /**
         * 锁屏图片样式
         */
        public int LOCK_IMG = 10;

        public int VIDEO_NEWS_PLAY = 11;

        /**
         * 外部支持页面背景图片
         */
        public int EXTERNAL_SUPPORT_BG_IMG = 13;

        public int COMMON_DIALOG2_FLOAT = 14;

        /**
         * 无Banner的广告
         */
        public static final int NO_BANNER = 0x0F;

        /**
         * 大按钮单双列
         */
        public static final int BIG_BUTTON_1 = 21;
        public static final int BIG_BUTTON_2 = 22;

        /**
         * 小按钮单双列
         */
        public static final int SMALL_BUTTON_1 = 23;
        public static final int SMALL_BUTTON_2 = 24;
    }
}
