/*
 * Pairs a Fragment instance with its display title string.
 */
package com.melsaro.sdk;

import androidx.fragment.app.Fragment;

public interface TabEntry {

  /** 获取FragmentTab的Fragment实例 */
  Fragment fragment();

  /** 获取FragmentTab的名称 */
  String title();
}
