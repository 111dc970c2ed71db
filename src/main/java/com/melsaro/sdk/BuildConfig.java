package com.melsaro.sdk;

public final class BuildConfig {
    public static final String PRODUCT_ID_VIPGIFT = "null";
    public static final boolean COCOS_NATIVE = false;
    public static final String SDCARD_FOLDER_NAME = "idiom";
    public static final String FLAVOR = "";
    public static final String DEVELOP_SERVER_ADDRESS = "http://dev.portal.sample-a.example/";
    public static final String TEST_SERVER_ADDRESS_VIPGIFT = "http://test.portal.sample-a.example/";
    public static final String PRE_DATA_SERVER_ADDRESS_VIPGIFT = "https://pre.sample-a.example/";
    public static final String TEST_SERVER_ADDRESS = "https://testgame.sample-b.example/";
    public static final String PRE_DATA_SERVER_ADDRESS = "http://pregame.sample-b.example/";
    public static final String NORMAL_PUSH_SERVER_ADDRESS = "https://sample-c.example/";


    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.obraren.business";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    public static final Integer PVERSON = 12;
}
