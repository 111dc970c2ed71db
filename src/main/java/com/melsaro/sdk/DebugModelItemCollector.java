package com.melsaro.sdk;

import com.obraren.debugtools.model.subitem.DebugModelItem;

/**
 * 调试模型项收集器
 *
 * @param <T> 调试项的子类对象，类似 TextItem、BtnItem
 *
 */
public interface DebugModelItemCollector<T extends DebugModelItem> {


  /**
   * 添加调试项到调试列表里去
   *
   * @param item 调试项
   */
  public void addDebugModelItem(T item);

}
