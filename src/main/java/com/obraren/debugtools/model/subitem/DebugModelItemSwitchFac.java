/*
 * Declares the two-state switch debug item, tagged SWITCH and created fresh by createItem.
 * ISettingSwitch provides the initial checked state, a callback receiving the new state with a
 * Context, and canClick to report whether the switch accepts taps.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;

import com.melsaro.sdk.ItemFactory;
import com.obraren.debugtools.model.IDebugModelItemSetting;

/**
 * @Description 切换类型,两种状态
 */
public class DebugModelItemSwitchFac extends ItemFactory<DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch> {

    @Override
    protected DebugModelItem<DebugModelItemSwitch.ISettingSwitch> createItem(DebugModelItemSwitch.ISettingSwitch bean) {
        return new DebugModelItemSwitch();
    }

    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {
        /**
         * defaultValue gives the initial state, and onChangeValue receives each new checked value.
         */
        public interface ISettingSwitch extends IDebugModelItemSetting {
            boolean defaultValue();

            void onChangeValue(Context context, boolean isChecked);

            boolean canClick();
        }

        @Override
        public DebugModelItemType getItemType() {
            return DebugModelItemType.SWITCH;
        }
    }

}
