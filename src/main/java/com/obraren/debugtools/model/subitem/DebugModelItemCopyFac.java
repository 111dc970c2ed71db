/*
 * Declares the copy-type debug item, tagged COPY and created fresh by createItem. Its setting adds
 * a default string value. Unlike the other item types in this package, the item itself holds
 * state: an UpdateListener that callers can set and read back.
 */
package com.obraren.debugtools.model.subitem;

import com.melsaro.sdk.ItemFactory;
import com.obraren.debugtools.model.IDebugModelItemSetting;

import java.io.Serializable;

public class DebugModelItemCopyFac extends ItemFactory<DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy> {

    @Override
    protected DebugModelItem<DebugModelItemCopy.ISettingCopy> createItem(DebugModelItemCopy.ISettingCopy bean) {
        return new DebugModelItemCopy();
    }

    public static class DebugModelItemCopy extends DebugModelItem<DebugModelItemCopy.ISettingCopy> {
        @Override
        public DebugModelItemType getItemType() {
            return DebugModelItemType.COPY;
        }

        /**
         * Null until setUpdateListener is called. getUpdateListener returns whatever was last set.
         */
        private UpdateListener updateListener;

        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        public void setUpdateListener(UpdateListener updateListener) {
            this.updateListener = updateListener;
        }

        /**
         * Extends Serializable, so the listener type can travel wherever the item is serialized.
         */
        public interface UpdateListener extends Serializable {

            void update();

        }

        public interface ISettingCopy extends IDebugModelItemSetting {
            String defaultValue();
        }

    }
}
