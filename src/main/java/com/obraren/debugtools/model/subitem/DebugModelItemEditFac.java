/*
 * Declares the editable-text debug item, tagged EDIT. ISettingEdit supplies a default value, a
 * dialog title and a right-button label, and takes the edited value through a boolean-returning
 * onChangeValue. Two partial implementations exist. ISettingEditAdapter fills in both labels with
 * the same default text. JumpTestISettingEdit fixes all four strings at construction and leaves
 * only onChangeValue to subclasses. getDebugModelItemEdit wraps a JumpTestISettingEdit into an
 * item through the factory's initializeItem.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;

import com.melsaro.sdk.ItemFactory;
import com.obraren.debugtools.model.IDebugModelItemSetting;

/**
 * @Description 编辑类型的实现
 */
public class DebugModelItemEditFac extends ItemFactory<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> {

    /**
     * Accepts only JumpTestISettingEdit. Settings of other ISettingEdit kinds go through
     * initializeItem directly.
     */
    public static DebugModelItem getDebugModelItemEdit(DebugModelItemEdit.JumpTestISettingEdit misSettingJump) {
        return new DebugModelItemEditFac().initializeItem(misSettingJump);
    }

    @Override
    protected DebugModelItem<DebugModelItemEdit.ISettingEdit> createItem(DebugModelItemEdit.ISettingEdit bean) {
        return new DebugModelItemEdit();
    }

    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {

        @Override
        public DebugModelItemType getItemType() {
            return DebugModelItemType.EDIT;
        }

        public interface ISettingEdit extends IDebugModelItemSetting {

            String defaultValue();

            boolean onChangeValue(Context context, String value);

            String editDialogTitleShow();

            String rightButtonShow();
        }

        /**
         * Subclasses still implement defaultValue, onChangeValue and showTitle. The dialog title
         * and button label both default to the same "修改" label.
         */
        public static abstract class ISettingEditAdapter implements ISettingEdit {

            @Override
            public String editDialogTitleShow() {
                return "修改";
            }

            @Override
            public String rightButtonShow() {
                return "修改";
            }

        }

        /**
         * The four strings are final and come straight from the constructor. A subclass only has
         * to implement onChangeValue.
         */
        public static abstract class JumpTestISettingEdit implements ISettingEdit {

            private final String defaultValue;
            private final String rightButtonShow;
            private final String editDialogTitleShow;
            private final String showTitle;

            public JumpTestISettingEdit(String defaultValue, String rightButtonShow, String editDialogTitleShow, String showTitle) {
                this.defaultValue = defaultValue;
                this.rightButtonShow = rightButtonShow;
                this.editDialogTitleShow = editDialogTitleShow;
                this.showTitle = showTitle;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String rightButtonShow() {
                return rightButtonShow;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitleShow;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }

        }

    }

}
