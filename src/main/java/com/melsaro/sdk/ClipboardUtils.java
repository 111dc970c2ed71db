package com.melsaro.sdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪粘板工具
 */
public class ClipboardUtils {

  /**
   * 获取剪粘板中的数据
   * @param context 上下文句柄
   * @return 剪粘板中的数据，如果无数据，则返回null
   */
  public static String getClipboardContent(Context context) {
    ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
    if (cm == null) {
      return null;
    }

    String result = null;
    ClipData clipData = cm.getPrimaryClip();
    if (clipData != null && clipData.getItemCount() > 0) {
      ClipData.Item item = clipData.getItemAt(0);
      if (item != null) {
        CharSequence sb = item.getText();
        if (sb != null) {
          result = sb.toString();
        }
      }
    }

    return result;
  }

  /**
   * 把数据设置到剪粘板
   *
   * @param context 上下文句柄
   * @param txt 文本数据
   */
  public static void setClipboardContent(Context context, String txt) {
    ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData mClipData = ClipData.newPlainText("Label", txt);
    if (cm != null) {
      cm.setPrimaryClip(mClipData);
    }
  }



}
