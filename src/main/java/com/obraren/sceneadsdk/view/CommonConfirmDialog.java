package com.obraren.sceneadsdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

/**
 * Title, message and two buttons (A on the left, B on the right).
 */
public class CommonConfirmDialog extends Dialog {

    private TextView titleView;
    private TextView subTitleView;
    private TextView btnA;
    private TextView btnB;
    private OnButtonClickListener listener;

    public CommonConfirmDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scenesdk_common_confirm_dialog);
        titleView = findViewById(R.id.scenesdk_confirm_title);
        subTitleView = findViewById(R.id.scenesdk_confirm_subtitle);
        btnA = findViewById(R.id.scenesdk_confirm_btn_a);
        btnB = findViewById(R.id.scenesdk_confirm_btn_b);
        btnA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBtnAClick();
                }
            }
        });
        btnB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBtnBClick();
                }
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setSubTitle(String text) {
        subTitleView.setText(text);
    }

    public void setBtnAText(String text) {
        btnA.setText(text);
    }

    public void setBtnBText(String text) {
        btnB.setText(text);
    }

    public void setBtnClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onBtnAClick();

        void onBtnBClick();
    }
}
