/*
 * Drop-down PopupWindow that lists more-type action-bar buttons as rows, reports a tapped row's
 * index to a ButtonClickListener, and then closes itself. The constructor sizes the window from a
 * dimension resource and inflates the container once. setData clears that container and refills it
 * on every call. Each row reads its bean back from the stored list by the index in its tag, so
 * rows and list match only until the next setData.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

public class ActionBarMorePopup extends PopupWindow  {
    private final Context context;
    private ViewGroup container;
    private List<ActionBarButtonBean> buttons;
    private ButtonClickListener clickListener;
    private ViewGroup.LayoutParams itemLayoutParams;

    public ActionBarMorePopup(Context context) {
        // Width comes from the scenesdk_pop_setting_width dimension; height wraps the rows.
        super(context.getResources().getDimensionPixelOffset(R.dimen.scenesdk_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initView();
    }

    private void initView() {
        final Resources resources = context.getResources();
        // Every row fills the popup width and gets a fixed height from
        // scenesdk_pop_setting_item_height; all rows share this one params object.
        itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.scenesdk_pop_setting_item_height));

        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.scenesdk_web_view_action_bar_setting_layout, null);

        setContentView(container);
    }

    public void setData(List<ActionBarButtonBean> buttons, ButtonClickListener clickListener) {
        // Old rows are removed before the null check. A null list therefore leaves an empty popup,
        // while the previous buttons and listener fields stay in place.
        container.removeAllViews();
        if (buttons == null || itemLayoutParams == null) {
            return;
        }

        this.buttons = buttons;
        this.clickListener = clickListener;
        LayoutInflater inflater = LayoutInflater.from(context);

        int index = 0;
        for (final ActionBarButtonBean button : buttons) {
            final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.scenesdk_webview_action_bar_button_more_item, null);
            // Rows are added in list order, so child i shows buttons.get(i).
            container.addView(view, itemLayoutParams);
            ((TextView) view.findViewById(R.id.text)).setText(button.getSrc());
            // The first row hides its divider line, so only the gaps between rows show one.
            if (index == 0) {
                view.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }
            if (button.hasRedPoint()) {
                view.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            // The tag holds the row's list index, e.g. the second row gets 1 and its click calls
            // onButtonClick(1).
            view.setTag(index);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Any exception inside this block skips the remaining steps, dismiss included,
                    // but the tracking call below still runs.
                    try {
                        int position = (int) v.getTag();
                        ActionBarButtonBean bean = ActionBarMorePopup.this.buttons.get(position);
                        if (bean.hasRedPoint()) {
                            bean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        if (ActionBarMorePopup.this.clickListener != null) {
                            ActionBarMorePopup.this.clickListener.onButtonClick(position);
                        }
                        // Closes only after the listener has run the button's action.
                        dismiss();
                    } catch (Exception e) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            index++;
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Errors raised while showing are printed instead of being thrown to the caller.
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Errors raised while dismissing are printed instead of being thrown to the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops only the listener. The rows stay, and a later tap still clears its red point and
     * dismisses the popup, but reports to nothing.
     */
    public void clean() {
        clickListener = null;
    }
}
