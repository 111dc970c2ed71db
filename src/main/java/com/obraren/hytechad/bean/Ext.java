package com.obraren.hytechad.bean;

/**
 * Extra data of a download ad: the app's name.
 */
public class Ext {

    private String appname;

    public String getAppname() {
        return appname;
    }

    @Override
    public String toString() {
        return "Ext{appname='" + appname + "'}";
    }
}
