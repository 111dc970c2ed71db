package com.obraren.sceneadsdk.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's action bar buttons: shown one by one, or (moreType) behind a single "more" button
 * that opens them as a list.
 */
public class ActionBarButtonList {

    private boolean moreType;
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons == null ? new ArrayList<ActionBarButtonBean>() : buttons;
    }

    /** True while any button still has its red point. */
    public boolean hasRedpoint() {
        for (ActionBarButtonBean button : buttons) {
            if (button != null && button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
