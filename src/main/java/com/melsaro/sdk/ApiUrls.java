/*
 * Relative request paths, grouped by feature; one welfare-page path so far.
 */
package com.melsaro.sdk;

public interface ApiUrls {



    /**
     * 福利页面相关
     * */
    interface FuliUrls {

        String SIGN_FULI = "scenead_frontend_service/common?funid=2&appid=1";
    }

}
