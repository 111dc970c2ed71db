/*
 * Builds button-type debug items through the ItemFactory base, with createItem supplying a new
 * DebugModelItemButton. ISettingButton adds an onClick(Context) callback to the shared setting
 * interface. MISettingButton stores a fixed title. MISettingButton2 also carries a DebugModel, but
 * its own onClick is empty. getDebugModelItemButton replaces such a button with one whose click
 * opens the second debug page for that model, then hands it to initializeItem.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;

import com.melsaro.sdk.ItemFactory;
import com.obraren.debugtools.DebugToolSecondPageActivity;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.IDebugModelItemSetting;

/**
 * @Description 按钮类型的一个实现
 */
public class DebugModelItemButtonFac extends ItemFactory<DebugModelItemButtonFac.DebugModelItemButton.ISettingButton> {

    public static DebugModelItem getDebugModelItemButton(MISettingButton misSettingButton){
        // Only a MISettingButton2 with a non-null DebugModel is rewrapped. Any other button
        // reaches the factory unchanged.
        if(misSettingButton instanceof MISettingButton2){
            final MISettingButton2 misSettingButton2 = (MISettingButton2) misSettingButton;
            if(misSettingButton2.debugModel!=null){
                final DebugModel debugModel = misSettingButton2.debugModel;
                // The anonymous subclass keeps the same title and model and gives the click its
                // behavior: starting DebugToolSecondPageActivity with the captured model.
                misSettingButton = new MISettingButton2(misSettingButton.showTitle(),misSettingButton2.debugModel){
                    @Override
                    public void onClick(Context context) {
                        DebugToolSecondPageActivity.start(context, debugModel);
                    }
                };
            }
        }
        return new DebugModelItemButtonFac().initializeItem(misSettingButton);
    }

    @Override
    protected DebugModelItem<DebugModelItemButton.ISettingButton> createItem(DebugModelItemButton.ISettingButton misSettingButton) {
        return new DebugModelItemButton();
    }

    public static class DebugModelItemButton extends DebugModelItem<DebugModelItemButton.ISettingButton> {
        @Override
        public DebugModelItemType getItemType() {
            return DebugModelItemType.BUTTON;
        }

        public interface ISettingButton extends IDebugModelItemSetting {
            void onClick(Context context);
        }

    }

    public static abstract class MISettingButton implements DebugModelItemButton.ISettingButton {

        private final String showTitle;

        public MISettingButton(String showTitle) {
            this.showTitle = showTitle;
        }

        @Override
        public String showTitle() {
            return showTitle;
        }
    }

    /**
     * Holds the DebugModel that getDebugModelItemButton reads when it builds the navigating
     * wrapper.
     */
    public static class MISettingButton2 extends MISettingButton{

        private DebugModel debugModel;

        public MISettingButton2(String showTitle,DebugModel debugModel) {
            super(showTitle);
            this.debugModel = debugModel;
        }

        @Override
        public void onClick(Context context) {

        }
    }

}
