/*
 * Holds relative request paths, each starting with a slash, for withdraw binding, account update,
 * user deletion, storage config, app info, app start and clipboard upload calls.
 */
package com.melsaro.sdk;

public interface ApiEndpoints {

    /**
     * Fields declared in a nested interface are implicitly public static final, so these paths are
     * compile-time constants.
     */
    interface FunctionPaths {

        /**
         * 更新用户微信绑定信息
         */
        String FUNCTION_WITHDRAW_BINDWECHAT = "/api/withdraw/bindWechat";

        /**
         * 更新用户信息
         */
        String FUNCTION_WITHDRAW_UPDATE_ACCOUNT = "/api/withdraw/updateAccount";

        /**
         * 删除用户信息
         */
        String FUNCTION_DEL_USER = "/api/breakthroughController/delUser";

        /**
         * 获取七牛配置
         */
        String FUNCTION_QINIU_CONFIG = "/api/appDataController/qiniuConfig";

        String FUNCTION_APP_INFO = "/api/appDataController/appInfo";

        String FUNCTION_APP_START = "/api/appDataController/appStart";

        /**
         * 上传剪切板内容
         */
        String FUNCTION_UPLOAD_CLIPBOARD_TEXT = "/api/appDataController/uploadClipper";
    }
}
