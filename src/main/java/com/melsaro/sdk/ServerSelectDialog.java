package com.melsaro.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.debugtools.R;
import com.obraren.debugtools.adapter.ChangeItemAdapter;
import com.obraren.debugtools.model.subitem.ExpandItem;

import java.util.List;

/**
 * 服务器选择弹出框，本组件主要用于以下功能
 *
 * 1 进行服务器切换
 */
public class ServerSelectDialog extends Dialog {

  private Context context;
  private View contentView;

  private TextView titleView;

  private ImageView closeView;

  private TextView confirmView;

  private RecyclerView listView;
  private List<ExpandItem> items;
  private ChangeItemAdapter adapter;

  private ItemSelectListener itemSelectListener;

  public void setServerSelectListener(ItemSelectListener listener) {
    itemSelectListener = listener;
  }

  public ServerSelectDialog(Context context, String title, List<ExpandItem> items) {
    super(context, R.style.NormalDialogStyle);
    this.items = items;
    this.context = context;
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    contentView = View.inflate(context, R.layout.dialog_select, null);
    Window dialogWindow = getWindow();
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams params = dialogWindow.getAttributes();
    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.CENTER;
    dialogWindow.setAttributes(params);
    setContentView(contentView, params);

    initViews();
    initList();
    bindListeners();

    titleView.setText(title);
  }

  private void initViews() {
    titleView = contentView.findViewById(R.id.tv_title);
    closeView = contentView.findViewById(R.id.iv_close);
    confirmView = contentView.findViewById(R.id.tv_save);

    listView = contentView.findViewById(R.id.rlv_content);
  }

  private void initList() {
    confirmView.setText("确认");
    listView.setLayoutManager(new LinearLayoutManager(context));

    adapter = new ChangeItemAdapter(items);
    listView.setAdapter(adapter);

  }

  private void bindListeners() {
    closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        adapter.updateSelectStatus();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    confirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        itemSelectListener.itemSelect(items.get(adapter.getSelectPosition()));

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    if (adapter != null) {
      adapter.updateSelectStatus();
    }
  }

  public interface ItemSelectListener {

    /**
     * 选择项被选择了
     *
     * @param item 新的选择项
     */
    void itemSelect(ExpandItem item);

  }

}
