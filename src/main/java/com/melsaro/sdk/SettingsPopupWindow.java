/*
 * Popup menu 160 dp wide with refresh, open-in-browser and share items. Each tap goes to the
 * listener set through setBtnClickListener and is then reported to Sensors Data click tracking.
 * The share item can be hidden or shown again. Show and dismiss are wrapped so any exception they
 * throw is printed instead of propagating.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.business.R;

public class SettingsPopupWindow extends PopupWindow {

    private ViewGroup contentView;
    private SettingsPopupListener listener;
    private View shareView;

    /**
     * The empty BitmapDrawable gives the popup a non-null background that draws nothing, alongside
     * focusable and non-outside-touchable settings.
     */
    public SettingsPopupWindow(Context context) {
        super(DensityUtils.dip2px(160.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, layout_ attributes on the XML root are not applied; the popup size
        // comes from the constructor.
        contentView = (ViewGroup) inflater.inflate(R.layout.bussiness_pop_setting_layout, null);
        setContentView(contentView);

        contentView.findViewById(R.id.business_pop_setting_item_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is read at tap time and may be unset; a tap then does nothing but
                // tracking.
                if (null != getListener(SettingsPopupWindow.this)) {
                    getListener(SettingsPopupWindow.this).onFresh();
                }

                // Tracking runs after the listener on every tap, whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentView.findViewById(R.id.business_pop_setting_item_open_browser).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != getListener(SettingsPopupWindow.this)) {
                    getListener(SettingsPopupWindow.this).onOpenBrowser();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // This is kept as a field so hideShare and showShare can toggle the item later.
        shareView = contentView.findViewById(R.id.business_pop_setting_item_open_share);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != getListener(SettingsPopupWindow.this)) {
                    getListener(SettingsPopupWindow.this).onShare();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void hideShare() {
        ViewUtils.hideView(shareView);
    }

    public void showShare(){
        ViewUtils.show(shareView);
    }

    /**
     * A failure while showing is printed and swallowed, so the caller gets no exception and the
     * popup may simply not appear.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures while dismissing are likewise printed and swallowed.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBtnClickListener(SettingsPopupListener listener) {
        this.listener = listener;
    }

    /**
     * The click handlers read the listener through this accessor at tap time, so a listener set
     * after construction still receives taps.
     */
    public static SettingsPopupListener getListener(SettingsPopupWindow popupWindow) {
        return popupWindow.listener;
    }

    /**
     * One callback per menu item: refresh, open in browser, share.
     */
    public interface SettingsPopupListener {
        void onFresh();

        void onOpenBrowser();

        void onShare();
    }
}
