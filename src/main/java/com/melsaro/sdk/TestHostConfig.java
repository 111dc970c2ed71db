/*
 * Keeps a debug-time server host in a properties file at StoragePaths.PATH_ADDRESS_TEST_FILE. The
 * singleton loads the file once when it is created. getTestNetAddress returns the "host" entry or
 * an empty string, and ApiRequestHelper treats an empty string as no override. setTestHost writes
 * the new value to the file, rebuilds the singleton so later reads see it, and points
 * SensorsDataAPI uploads at the new host.
 */
package com.melsaro.sdk;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class TestHostConfig {
    private static final String HOST_KEY = "host";
    /**
     * Stays empty when the file is missing or unreadable, because the constructor only prints the
     * exception.
     */
    private Properties properties = new Properties();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object;
     * setTestHost also replaces it directly.
     */
    private static volatile TestHostConfig instance;

    private TestHostConfig() {
        try {
            FileInputStream fs = new FileInputStream(StoragePaths.PATH_ADDRESS_TEST_FILE);
            try{
                properties.load(fs);
            }finally {
                fs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TestHostConfig getInstance() {
        if (instance == null) {
            synchronized (TestHostConfig.class) {
                if (instance == null) {
                    instance = new TestHostConfig();
                }
            }
        }
        return instance;
    }

    public String getTestNetAddress() {
        if (properties != null) {
            return properties.getProperty(HOST_KEY, "");
        }
        return "";
    }

    public void setTestHost(String host) {
        // Does nothing outside debug mode or without write permission, so no file is touched and
        // the current host stays.
        if (!DebugConfig.isDebug()) {
            return;
        }
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File dir = new File(StoragePaths.PATH_MAIN);
            // mkdir creates only the last directory of PATH_MAIN, so its parent must already
            // exist.
            if (!dir.exists())
                dir.mkdir();
            File file = new File(StoragePaths.PATH_ADDRESS_TEST_FILE);
            // writeProperties loads the file before writing, so creating it here keeps that load
            // from failing on first use.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The save must finish before the singleton is rebuilt on the next line, because the
            // new instance reads the host back from the file and getHost(true) then returns it.
            saveProperty(HOST_KEY, host);
            // 重新初始化property
            instance = new TestHostConfig();
            // Sensors' uploads follow the host the app uses.
            SensorsDataAPI.sharedInstance().setServerUrl(ApiRequestHelper.getHost(true) + "sa");
        }
    }

    private static void saveProperty(String key, String value) {
        TestHostConfig.writeProperties(StoragePaths.PATH_ADDRESS_TEST_FILE, key, value);
    }

    public static void writeProperties(String filePath, String parameterName, String parameterValue) {
        // Loads every existing key, changes one, and rewrites the whole file, so the other entries
        // survive. The output stream is opened only after the load succeeds, since opening it
        // truncates the file. If the file is missing, the load fails, nothing is written, and the
        // error is only logged.
        Properties props = new Properties();

        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(filePath);
            props.load(in);
            out = new FileOutputStream(filePath);
            props.setProperty(parameterName, parameterValue);

            props.store(out, "Update '" + parameterName + "' value");
        } catch (IOException e) {
            Logger2.e("BaseNetProperties", "Visit " + filePath + " for updating " + parameterName + " value error");
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
