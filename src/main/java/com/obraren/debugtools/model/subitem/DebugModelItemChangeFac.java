/*
 * Declares the single-choice debug item. createItem returns an item tagged CHANGE. The
 * ISettingChange setting supplies a page title, a default choice label and a list of ExpandItem
 * options, and receives the chosen ExpandItem through onChangeValue.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;

import com.melsaro.sdk.ItemFactory;
import com.obraren.debugtools.model.IDebugModelItemSetting;

import java.util.List;

/**
 * @Description 选择一个列表的类型,单选
 */
public class DebugModelItemChangeFac extends ItemFactory<DebugModelItemChangeFac.DebugModelItemChange.ISettingChange> {


    @Override
    protected DebugModelItem<DebugModelItemChange.ISettingChange> createItem(DebugModelItemChange.ISettingChange bean) {
        return new DebugModelItemChange();
    }


    public static class DebugModelItemChange extends DebugModelItem<DebugModelItemChange.ISettingChange> {
        @Override
        public DebugModelItemType getItemType() {
            return DebugModelItemType.CHANGE;
        }
        /**
         * T is the payload type of each option. ExpandItem is the same type that ChangeItemAdapter
         * marks with isSelect.
         */
        public interface ISettingChange<T> extends IDebugModelItemSetting {

            String changePageTitle();

            String defaultChange();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> changeResult);
        }
    }
}
