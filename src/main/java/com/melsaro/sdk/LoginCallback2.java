/*
 * Callback where success receives a UserInfo and error receives a message.
 */
package com.melsaro.sdk;

public interface LoginCallback2 {
    void success(UserInfo userInfo);

    void error(String errorMsg);
}
