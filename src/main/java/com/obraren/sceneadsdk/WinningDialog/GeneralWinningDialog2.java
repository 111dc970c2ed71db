package com.obraren.sceneadsdk.WinningDialog;

import com.obraren.sceneadsdk.R;

/**
 * Version 2 of the general winning dialog (launch param version 2): the same dialog in the second
 * layout, where the flow ad sits above the buttons.
 */
public class GeneralWinningDialog2 extends GeneralWinningDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.sceneadsdk_general_winning_dialog_2;
    }
}
