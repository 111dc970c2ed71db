package com.obraren.debugtools.model;

import android.graphics.Color;

import com.obraren.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the debug menu: a title, the colour of its entry, and its rows in order.
 */
public class DebugModel {

    /** Colours the entries take in turn, so neighbouring groups differ. */
    private static final int[] COLORS = {
            Color.parseColor("#FF7043"), Color.parseColor("#42A5F5"), Color.parseColor("#66BB6A"),
            Color.parseColor("#AB47BC"), Color.parseColor("#FFA726"), Color.parseColor("#26A69A")
    };
    private static int created;

    public String showTitle;
    public int color;
    private final List<DebugModelItem> items = new ArrayList<>();

    public static DebugModel newDebugModel(String showTitle) {
        DebugModel model = new DebugModel();
        model.showTitle = showTitle;
        model.color = COLORS[created++ % COLORS.length];
        return model;
    }

    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public List<DebugModelItem> getItems() {
        return items;
    }
}
