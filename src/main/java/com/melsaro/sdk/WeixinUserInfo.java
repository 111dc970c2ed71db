/*
 * Plain holder for a WeChat-authorized user's profile and tokens, passed to
 * WeixinAuthListener.onComplete and to MainProvider's withdraw methods.
 */
package com.melsaro.sdk;

public class WeixinUserInfo {

    public String name;
    public String gender;
    public String iconUrl;
    public String city;
    public String prvinice;
    public String country;
    public String uid;
    public String openid; //微信的唯一id
    public String expiration; //微信失效时间的时间戳
    public String accessToken; //微信accesstoken
    public String refreshToken; //微信refreshToken
}
