/*
 * Message carrying an int what code and, optionally, an object, both passed to the BaseMessage
 * constructors. The constants give codes for login start, success and failure, logout, user info
 * updates, invite codes, local orders, phone binding, withdraw qualification, tab refresh and
 * similar events. Senders pick a code, and receivers compare against the same constants.
 */
package com.melsaro.sdk;

/**
 * 用户事件消息
 */
public class UserEventMessage extends BaseMessage {
    /**********消息类型**********/

    public static final int WHAT_GET_LOGIN_START = 0x01; //消息类型：登录开始

    /**
     * Codes run consecutively from 0x01 to 0x19 and each is used once; a new type needs a value
     * outside that range to stay distinct from every existing one.
     */
    public static final int WHAT_GET_LOGIN_ERROR = 0x02; //消息类型：登录失败

    public static final int WHAT_GET_LOGIN_SUCCESS = 0x03; //消息类型：登录成功

    public static final int WHAT_GET_LOGIN_LOGIN_OUT_SUCCESS = 0x04; //消息类型：登出成功

    public static final int WHAT_GET_LOGIN_LOGIN_OUT_FAIL = 0x05; //消息类型：登出失败

    public static final int WHAT_GET_INFO_UPDATE = 0x06; //消息类型：用户信息更新

    public static final int WHAT_GET_SCODE_SUCCESS = 0x07; //消息类型：获取s值成功

    public static final int WHAT_SAVE_USER_INFO_SUCCESS = 0x08; //消息类型：保存用户信息成功

    public static final int WHAT_SAVE_USER_INFO_FAIL = 0x09; //消息类型：保存用户信息失败

    public static final int WHAT_GET_QINIU_TOKEN_SUCCESS = 0x0A; //消息类型：获取七牛token成功

    public static final int WHAT_GET_QINIU_TOKEN_FAIL = 0x0B; //消息类型：获取七牛token失败

    public static final int WHAT_COMMIT_INVITE_CODE_SUCCESS = 0x0C; //提交邀请码成功

    public static final int WHAT_COMMIT_INVITE_CODE_FAIL = 0x0D; //提交邀请码失败

    public static final int WHAT_GET_INVITE_CODE_TITLE = 0x0E;

    public static final int WHAT_REGISTER_DEVICE_SUCCESS = 0x0F;

    public static final int WHAT_GET_WEIXIN_SUCCESS = 0x10;

    public static final int WHAT_UPLOAD_LOCAL_ORDER_SUCCESS = 0x11; //上传本地订单成功

    public static final int WHAT_UPLOAD_LOCAL_ORDER_FAIL = 0x12; //上传本地订单失败

    public static final int WHAT_BIND_PHONE_SUCCESS = 0x13; //绑定手机号成功（验证码验证成功）

    public static final int WHAT_BIND_PHONE_ERROR = 0x14; //绑定手机号失败（验证码验证失败）

    public static final int WHAT_DEVICE_NEW_USER_MODE = 0x15; //切换设备新用户形态

    public static final int WHAT_WITHDRAW_QUALIFICATION_NONE = 0x16; //提现资格更新

    /**
     * tab 数据刷新    WHAT_REFRESH_TAB_DATA
     */
    public static final int WHAT_REFRESH_TAB_DATA = 0x17;

    /**
     * 走路红包 开关 更改
     */
    public static final int WHAT_WALKING_MODE_CHANGE = 0x18;


    /**
     * 刷新tab以及在首页的新人红包弹窗状态或弹窗
     */
    public static final int WHAT_NEW_USER_POP_TYPE_CHANGE = 0x19;

    public UserEventMessage() {
    }

    /**
     * what should be one of the codes above so that receivers can recognise the event.
     */
    public UserEventMessage(int what) {
        super(what);
    }

    /**
     * object carries whatever payload the receiver of that what code expects.
     */
    public UserEventMessage(int what, Object object) {
        super(what, object);
    }

}
