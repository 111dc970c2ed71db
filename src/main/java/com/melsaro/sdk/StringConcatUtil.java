/*
 * Small static helpers that join strings and numbers, build messages in a StringBuilder, and pass
 * the joined text to SdkLog or ToastUtils. One more helper reads a head from a JceInputStream.
 */
package com.melsaro.sdk;

import tmsdk.wup.taf.jce.JceInputStream;

/**
 * String concatenation and logging helpers.
 */
public class StringConcatUtil {
    /**
     * Example: "code=" and 5 give "code=5".
     */
    public static String concatInt(String value, int code) {
        return value + code;
    }

    public static String concat(String left, String right) {
        return left + right;
    }

    public static StringBuilder startBuilder(String value) {
        return new StringBuilder().append(value);
    }

    /**
     * Example: "[", 3, "/", 7, "]" yield a builder holding [3/7].
     */
    public static StringBuilder buildMessage(String prefix, int code, String separator, int value, String suffix) {
        return new StringBuilder()
                .append(prefix)
                .append(code)
                .append(separator)
                .append(value)
                .append(suffix);
    }

    public static StringBuilder appendChain(StringBuilder first, String separator, StringBuilder second, String tail) {
        first.append(separator);
        second.append(first.toString());
        return new StringBuilder().append(tail);
    }

    /**
     * Allocates a fresh HeadData, lets readHead fill it from the stream and returns it.
     */
    public static JceInputStream.HeadData readStreamHead(JceInputStream is) {
        JceInputStream.HeadData head = new JceInputStream.HeadData();
        is.readHead(head);
        return head;
    }

    /**
     * Joins label and value, so "count=" and 4 log count=4 at the given level and tag.
     */
    public static void logConcatInt(String label, int value, int level, String tag) {
        SdkLog.log(level, tag, label + value);
    }

    public static void debugConcat(String prefix, Object value, String suffix) {
        ToastUtils.d(prefix + value + suffix);
    }

    public static void logConcat(String label, String value, int level, String tag) {
        SdkLog.log(level, tag, label + value);
    }

    /**
     * Appends the value to the caller's builder in place before logging, so the builder keeps the
     * number afterwards.
     */
    public static void logBuilder(StringBuilder prefix, int value, int level, String tag) {
        prefix.append(value);
        SdkLog.log(level, tag, prefix.toString());
    }
}
