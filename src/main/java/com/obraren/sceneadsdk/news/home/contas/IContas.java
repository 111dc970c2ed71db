/*
 * Holds constants for the news feed: the numeric item types stored in item data, the video
 * cover-type string, a click code, and labels for where the feed is shown.
 */
package com.obraren.sceneadsdk.news.home.contas;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IContas {

    /**
     * ItemType and From are annotation types that serve here only as holders for constants; CLASS
     * retention keeps ItemType in class files but not at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface ItemType {
        int NEWS = 0;

        int JUMP = 1;

        int AD = 2;

        int GUIDE_CLICK_AD = 3;
    }


    interface CoverType {

        String VIDEO = "video";
    }

    interface ClickCode {

        int CLICK_FAKE_GUIDE = 10041;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface From {
        /**
         * 锁屏
         */
        String LOCK = "Lock";

        String SIGN_PAGE = "签到下方";
        /**
         * 底tab
         */
        String TAB = "Tab";

        String Activity = "Activity";

    }
}
