/*
 * Event that carries an installed file path, flagged INSTALL_SUCCESS.
 */
package com.melsaro.sdk;

public class AppInstallEvent extends BaseEvent<String>{

    public static final int INSTALL_SUCCESS = 1;



    public AppInstallEvent(int typeFlag, String data) {
        super(typeFlag, data);
    }
}
