/*
 * Relative API paths that net controllers pass to buildApiUrl. They sit in a nested Endpoints
 * interface, so callers write SdkApiPaths.Endpoints.NAME.
 */
package com.melsaro.sdk;

public interface SdkApiPaths {
    interface Endpoints {

        String POSITION_CONFIG = "/api/ad/config";

        String LOG_COLLECT = "/api/sdkConfig/sendLog";

        String UPLOAD_SHENCE = "/api/common/uploadShenceData";
        String UPLOAD_SHENCE_PROP = "/api/common/uploadShenceUserProperty";

        String UPLOAD_AD_TIMES = "/api/uploadAdTimes";

        String ERROR_STAT_LOAD_FAIL = "/api/error-monitor";

        String COIN_OPEN_APP = "/api/coinOpenApp";


        String WHEEL_HOME = "/api/turntable/index";
        String WHEEL_LOTTERY_DRAW = "/api/turntable";
        /**
         * This is the only path ending in a slash, because WheelNetController appends the reward
         * id: 12 gives /api/turntable/extConfig/12.
         */
        String WHEEL_GET_REWARD = "/api/turntable/extConfig/";
        String WHEEL_POST_COIN_DOUBLE = "/api/turntable/double";
        String WHEEL_AD_CLICK_AWARD = "/api/bigWheelAdClickAward";
        String WHEEL_RED_PACKET_AWARD = "/api/turntable/awardRepacket";
        String WHEEL_RED_PACKET_COUNTDOWN_CONFIG = "/api/turntable/getColseRedpackSecord";
    }
}
