/*
 * Builds the web page's action-bar buttons from an ActionBarButtonList into a given LinearLayout,
 * and runs a button's JavaScript in the DWebView when it is tapped. In plain mode each button gets
 * its own inflated view, tagged with its list index. In more mode a single more button opens an
 * ActionBarMorePopup, whose rows call back into onButtonClick with the same index. setButtons must
 * run before onButtonClick, because it stores the list, container and web view that onButtonClick
 * reads; clean drops the container, web view and popup.
 */
package com.melsaro.sdk;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonBean;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonList;

import wendu.dsbridge.DWebView;

public class ActionBarController implements ButtonClickListener {
    public Context mContext = null;
    /**
     * Last list passed to setButtons. Click handlers and onButtonClick look buttons up in it by
     * position, so its order must match the views built from it.
     */
    public ActionBarButtonList mList;
    private LinearLayout buttonContainer;
    private DWebView webView;
    /**
     * Created on the first more-type setButtons call and reused after that, until clean drops it.
     */
    private ActionBarMorePopup morePopup;

    public ActionBarController(Context context) {
        mContext = context;
    }

    public void setButtons(ActionBarButtonList list, LinearLayout buttonContainer, DWebView webView) {
        this.mList = list;
        this.webView = webView;
        this.buttonContainer = buttonContainer;
        // Clears views from any earlier call, so a repeated setButtons replaces the bar instead of
        // appending to it.
        buttonContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (!list.isMoreType()) {
            int index = 0;
            for (final ActionBarButtonBean button : list.getButtons()) {
                final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.scenesdk_webview_action_bar_button, null);
                buttonContainer.addView(view);
                // Type 0 shows only the image loaded from src, type 1 shows src as text, and any
                // other type shows the src image plus the bean's text in the text2 view.
                if (button.getType() == 0) {
                    ImageLoader.getInstance().displayImage(button.getSrc(), (ImageView) view.findViewById(R.id.icon));
                    view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if(button.getType() == 1){
                    ((TextView) view.findViewById(R.id.text)).setText(button.getSrc());
                    view.findViewById(R.id.text).setVisibility(View.VISIBLE);
                }else{
                    ImageLoader.getInstance().displayImage(button.getSrc(), (ImageView) view.findViewById(R.id.icon));
                    view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text2)).setText(button.getText());
                    view.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }

                if (button.hasRedPoint()) {
                    view.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                // index is not final, so the listener cannot capture it; the tag carries it
                // instead. For example, the third button gets tag 2 and its click runs
                // mList.getButtons().get(2).
                view.setTag(index);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        onButtonClick(position);
                        // The red point is cleared on the bean and hidden only after onButtonClick
                        // has run the button's script.
                        ActionBarButtonBean bean = mList.getButtons().get(position);
                        if (bean.hasRedPoint()) {
                            bean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                index++;
            }
        } else {
            final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.scenesdk_webview_action_bar_button_more, null);
            buttonContainer.addView(view);
            if (list.hasRedpoint()) {
                view.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            // The popup is built only once per controller; its rows are set again on every
            // more-type setButtons call, so they match the current list.
            if (morePopup == null) {
                morePopup = new ActionBarMorePopup(mContext);
            }
            morePopup.setData(list.getButtons(), this);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (morePopup != null) {
                        // Shifts the popup left by its own width, then right by 30% of the anchor
                        // width, so its right edge lands 30% of the way into the button. For
                        // example, a 300px popup over a 100px button gets xoff -270.
                        morePopup.showAsDropDown(view, -morePopup.getWidth() + (int) (view.getWidth() * 0.3f), 0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int position) {
        // Does nothing before setButtons has supplied a web view, or after clean. The bean's
        // script gets the javascript: scheme added in front before WebViewUtils runs it.
        if (webView != null && mList.getButtons().get(position) != null) {
            ActionBarButtonBean bean = mList.getButtons().get(position);
            WebViewUtils.evaluateJavascript(webView, "javascript:" + bean.getJavascript());
            //触发了点击事件后，如果没有消息提示了，则需要将消息提示消去
            if (mList.isMoreType() && !mList.hasRedpoint()) {
                buttonContainer.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Drops the view and web view references but keeps mList; after this, onButtonClick skips its
     * work because webView is null.
     */
    public void clean() {
        webView = null;
        buttonContainer = null;
        if (morePopup != null) {
            morePopup.clean();
            morePopup = null;
        }
    }
}
