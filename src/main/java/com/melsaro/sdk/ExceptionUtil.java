package com.melsaro.sdk;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {

    private static final String TAG = "ExceptionUtil";

    private static boolean initialized;

    /**
     * Installs the error collector: an uncaught exception is logged with its stack trace, then
     * handed on to the handler that was there before.
     */
    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e(TAG, "uncaught exception in " + t.getName() + ": " + getStackTraceString(e));
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    public static String getStackTraceString(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
