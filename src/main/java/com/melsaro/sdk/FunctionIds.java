package com.melsaro.sdk;

/**.
 * 说明：一些功能的 id 定义
 **/

public interface FunctionIds {

    // "我的"页面 id
    interface MePageIds {

        // 绑定微信
        int FUNID_ME_PAGE_BIND_WEXIN = 10005;
    }

}
