/*
 * Plain record mapped by fastjson, with each public field bound to the key named in its JSONField
 * annotation; the ctime key fills cTime as a long.
 */
package com.melsaro.sdk;

import com.alibaba.fastjson.annotation.JSONField;

public class UserInfo {
    @JSONField(
        name = "prdId"
    )
    public String prdId;
    @JSONField(
        name = "userId"
    )
    public String userId;
    @JSONField(
        name = "headImgUrl"
    )
    public String headImgUrl;
    @JSONField(
        name = "phoneId"
    )
    public String phoneId;
    @JSONField(
        name = "ctime"
    )
    public long cTime;
    @JSONField(
        name = "accessToken"
    )
    public String accessToken;
}
