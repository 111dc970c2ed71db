// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: its entry point; init keeps the application.
package com.selbevia.midunovel.view;

import android.app.Application;

public class FoxSDK {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
