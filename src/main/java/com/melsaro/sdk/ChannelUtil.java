/*
 * Resolves the numeric channel id as a string. Debug builds read the temp_channel property on
 * every call. Release builds take the id once from an APK entry name and cache it in S_CHANNEL.
 * Any value that does not parse as an integer falls back to the default channel. A separate pair
 * of private helpers stores and reads a channel int in the default shared preferences.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道id获取
 */
public class ChannelUtil {
  private static final String CHANNEL_KEY = "channel";
  /** 获取到的渠道号 */
  public static String S_CHANNEL;
  private static int defaultChannel = AppConstants.DEFAULT_CHANNEL;
  private static String apkChannel;

  /**
   * 取表示渠道号的字符串
   *
   * @param context 当前应用的Context上下文
   * @return 渠道号；无法解析为数字时返回默认渠道号
   */
  public static String getChannelFromApk(Context context) {
    if (DebugConfig.isDebug()) {
      S_CHANNEL = PropertiesManager.getInstance().getProperties("temp_channel", "");
    } else {
      // Only release builds reuse the cached value; after the first call it holds either a numeric
      // channel or the default.
      if (!TextUtils.isEmpty(S_CHANNEL)) {
        return S_CHANNEL;
      }
      if (apkChannel == null) {
        loadChannelFromApk(context);
      }

      // The id is the second underscore-separated segment, so an entry META-INF/channel_1234 gives
      // 1234. When no entry matched, the empty name yields an empty id and thus the default.
      String[] split = apkChannel.split("_");
      S_CHANNEL = "";
      if (split.length >= 2) {
        S_CHANNEL = split[1];
      }
    }
    try {
      Integer.parseInt(S_CHANNEL);
    } catch (Exception e) {
      e.printStackTrace();
      S_CHANNEL = String.valueOf(defaultChannel);
    }

    return S_CHANNEL;
  }

  private static synchronized   void loadChannelFromApk(Context context) {
    //记录 APK 中最后一个以 META-INF/channel 开头的条目名
    String sourceDir = context.getApplicationInfo().sourceDir;
    ZipFile zipfile = null;
    try {
      zipfile = new ZipFile(sourceDir);
      Enumeration<?> entries = zipfile.entries();
      while (entries.hasMoreElements()) {
        ZipEntry entry = ((ZipEntry) entries.nextElement());
        String entryName = entry.getName();
        if (entryName.startsWith("META-INF/channel")) {
          apkChannel = entryName;
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (zipfile != null) {
        try {
          zipfile.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // Setting an empty name keeps apkChannel non-null, so later calls skip the scan even when no
      // entry matched.
      if (apkChannel == null) {
        apkChannel = "";
      }
    }
  }


  /**
   * 保存渠道id
   *
   * @param context 当前应用的Application上下文
   */
  private static void saveChannel(Context context, int value) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putInt(CHANNEL_KEY, value);
    editor.apply();
  }

  /**
   * 加载渠道id
   *
   * @param context 当前应用的Application上下文
   */
  private static int loadChannel(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(CHANNEL_KEY, defaultChannel);
  }

  /**
   * 设置渠道id，-1为默认值
   *
   * @param context 当前应用的Application上下文
   * @param channelID 渠道id
   */
  public static void setChannelID(Context context, int channelID) {
    // -1 stores the default channel rather than -1 itself.
    if (channelID == -1) {
      saveChannel(context, defaultChannel);
      return;
    }

    saveChannel(context, channelID);
  }

}
