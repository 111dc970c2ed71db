package com.melsaro.sdk;

import com.obraren.debugtools.model.IDebugModelItemSetting;
import com.obraren.debugtools.model.subitem.DebugModelItem;

/**
 * 调试项数据项工厂
 *
 * @param <T> 泛型：调试模型配置的实现类，如果是自定义，则对应为自有的实现类
 */
public abstract class ItemFactory<T extends IDebugModelItemSetting> {


  /**
   * 初始化调试模型项
   *
   * @param setting 调试模型配置
   * @return 新的调试模型项
   */
  public DebugModelItem initializeItem(T setting) {
    DebugModelItem<T> item = createItem(setting);
    item.setIDebugModelItemSetting(setting);

    return item;

  }


  protected abstract DebugModelItem<T> createItem(T sdkSetting);

}
