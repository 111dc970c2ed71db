package com.melsaro.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.debugtools.R;

/**
 * 文本内容编辑对话框，用户在认为有必要使用编辑框时，可用此类
 *
 * 功能如下
 *
 * 1 最大高度的编辑框，超过即滚动
 */
public class EditTextDialog extends Dialog {

  private TextView titleView;
  private ImageView closeView;
  private EditText contentEdit;
  private TextView saveView;

  private View contentView;

  /**
   * 内容编辑监听器，用于返回操作结果
   */
  private EditContentListener editContentListener;

  public void setEditContentListener(EditContentListener listener) {
    this.editContentListener = listener;
  }

  public EditTextDialog(Context context, String title) {
    super(context, R.style.NormalDialogStyle);
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    contentView = View.inflate(context, R.layout.dialog_edit_item, null);
    Window dialogWindow = getWindow();
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams params = dialogWindow.getAttributes();
    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.CENTER;
    dialogWindow.setAttributes(params);
    setContentView(contentView, params);

    initViews();
    initTexts();
    bindListeners();

    titleView.setText(title);
  }

  private void initViews() {
    titleView = contentView.findViewById(R.id.tv_title);
    closeView = contentView.findViewById(R.id.iv_close);
    contentEdit = contentView.findViewById(R.id.et_content);
    saveView = contentView.findViewById(R.id.tv_save);
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

    if (wm != null) {
      Point point = new Point();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        wm.getDefaultDisplay().getRealSize(point);
      } else {
        wm.getDefaultDisplay().getSize(point);
      }


      contentEdit.setMaxHeight(point.x / 2);
    }
  }

  private void initTexts() {
    titleView.setText("默认标题");
    contentEdit.setHint("请输入");
    saveView.setText("保存");
  }

  private void bindListeners() {
    closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });


    saveView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        editContentListener.editContentChange(contentEdit.getText().toString());

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  public interface EditContentListener {

    void editContentChange(String content);

  }

}
