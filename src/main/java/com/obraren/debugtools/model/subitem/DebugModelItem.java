package com.obraren.debugtools.model.subitem;

import com.obraren.debugtools.model.IDebugModelItemSetting;

/**
 * One row of a debug page: its kind and the setting that fills it.
 *
 * @param <T> the setting type of the row kind
 */
public abstract class DebugModelItem<T extends IDebugModelItemSetting> {

    private T setting;

    public abstract DebugModelItemType getItemType();

    public void setIDebugModelItemSetting(T setting) {
        this.setting = setting;
    }

    public T getIDebugModelItemSetting() {
        return setting;
    }
}
