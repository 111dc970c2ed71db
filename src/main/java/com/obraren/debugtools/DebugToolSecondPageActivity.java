package com.obraren.debugtools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.sdk.EditTextDialog;
import com.melsaro.sdk.ServerSelectDialog;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.debugtools.model.subitem.ExpandItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the rows of one debug group. Groups of the menu are found by their index in the list given
 * to setDebugModels; a group opened from a button row (MISettingButton2) is passed by reference.
 */
public class DebugToolSecondPageActivity extends Activity {

    private static final String KEY_INDEX = "debug_model_index";
    private static final String KEY_TITLE = "debug_model_title";
    private static final String KEY_MODEL_ID = "debug_model_id";

    private static List<DebugModel> debugModels = new ArrayList<>();
    private static final Map<Integer, DebugModel> openedModels = new HashMap<>();
    private static int nextModelId;

    private DebugModel model;
    private RecyclerView.Adapter<RowHolder> adapter;

    /** The groups of the debug menu, in the order its first page lists them. */
    public static void setDebugModels(List<DebugModel> models) {
        debugModels = models == null ? new ArrayList<DebugModel>() : models;
    }

    public static List<DebugModel> getDebugModels() {
        return debugModels;
    }

    public static void start(Context context, int index, String title) {
        Intent intent = new Intent(context, DebugToolSecondPageActivity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, DebugModel debugModel) {
        int id;
        synchronized (openedModels) {
            id = nextModelId++;
            openedModels.put(id, debugModel);
        }
        Intent intent = new Intent(context, DebugToolSecondPageActivity.class);
        intent.putExtra(KEY_MODEL_ID, id);
        intent.putExtra(KEY_TITLE, debugModel.showTitle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_tool_second_page);
        Intent intent = getIntent();
        if (intent.hasExtra(KEY_MODEL_ID)) {
            synchronized (openedModels) {
                model = openedModels.get(intent.getIntExtra(KEY_MODEL_ID, -1));
            }
        } else {
            int index = intent.getIntExtra(KEY_INDEX, -1);
            if (index >= 0 && index < debugModels.size()) {
                model = debugModels.get(index);
            }
        }
        if (model == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra(KEY_TITLE));
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rlv_content);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RowAdapter(model.getItems());
        list.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getIntent().hasExtra(KEY_MODEL_ID) && isFinishing()) {
            synchronized (openedModels) {
                openedModels.remove(getIntent().getIntExtra(KEY_MODEL_ID, -1));
            }
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView value;
        final TextView action;
        final Switch switchView;

        RowHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_name);
            value = itemView.findViewById(R.id.tv_item_value);
            action = itemView.findViewById(R.id.tv_item_action);
            switchView = itemView.findViewById(R.id.sw_item);
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        private final List<DebugModelItem> items;
        /** Values changed on this page, shown in place of the settings' defaults. */
        private final Map<Integer, String> shownValues = new HashMap<>();

        RowAdapter(List<DebugModelItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debug_model_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            DebugModelItem item = items.get(position);
            Context context = holder.itemView.getContext();
            holder.name.setText(item.getIDebugModelItemSetting().showTitle());
            holder.value.setVisibility(View.GONE);
            holder.action.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.GONE);
            holder.switchView.setOnCheckedChangeListener(null);
            holder.itemView.setOnClickListener(null);
            switch (item.getItemType()) {
                case BUTTON: {
                    final DebugModelItemButtonFac.DebugModelItemButton.ISettingButton setting =
                            (DebugModelItemButtonFac.DebugModelItemButton.ISettingButton) item.getIDebugModelItemSetting();
                    holder.itemView.setOnClickListener(v -> setting.onClick(v.getContext()));
                    break;
                }
                case COPY: {
                    final DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy setting =
                            (DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy) item.getIDebugModelItemSetting();
                    final String text = setting.defaultValue();
                    holder.value.setVisibility(View.VISIBLE);
                    holder.value.setText(text);
                    holder.action.setVisibility(View.VISIBLE);
                    holder.action.setText(R.string.debug_tool_copy);
                    holder.action.setOnClickListener(v -> {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), text));
                            Toast.makeText(context, R.string.debug_tool_copied, Toast.LENGTH_SHORT).show();
                        }
                        DebugModelItemCopyFac.DebugModelItemCopy copy = (DebugModelItemCopyFac.DebugModelItemCopy) item;
                        if (copy.getUpdateListener() != null) {
                            copy.getUpdateListener().update();
                        }
                    });
                    break;
                }
                case EDIT: {
                    final DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit setting =
                            (DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit) item.getIDebugModelItemSetting();
                    final int pos = position;
                    holder.value.setVisibility(View.VISIBLE);
                    holder.value.setText(shownValues.containsKey(pos) ? shownValues.get(pos) : setting.defaultValue());
                    holder.action.setVisibility(View.VISIBLE);
                    holder.action.setText(setting.rightButtonShow());
                    holder.action.setOnClickListener(v -> {
                        EditTextDialog dialog = new EditTextDialog(context, setting.editDialogTitleShow());
                        dialog.setEditContentListener(content -> {
                            if (setting.onChangeValue(context, content)) {
                                shownValues.put(pos, content);
                                notifyItemChanged(pos);
                            }
                        });
                        dialog.show();
                    });
                    break;
                }
                case SWITCH: {
                    final DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch setting =
                            (DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch) item.getIDebugModelItemSetting();
                    holder.switchView.setVisibility(View.VISIBLE);
                    holder.switchView.setChecked(setting.defaultValue());
                    holder.switchView.setEnabled(setting.canClick());
                    holder.switchView.setOnCheckedChangeListener(
                            (CompoundButton buttonView, boolean isChecked) -> setting.onChangeValue(buttonView.getContext(), isChecked));
                    break;
                }
                case CHANGE: {
                    final DebugModelItemChangeFac.DebugModelItemChange.ISettingChange setting =
                            (DebugModelItemChangeFac.DebugModelItemChange.ISettingChange) item.getIDebugModelItemSetting();
                    final int pos = position;
                    holder.value.setVisibility(View.VISIBLE);
                    holder.value.setText(shownValues.containsKey(pos) ? shownValues.get(pos) : setting.defaultChange());
                    holder.itemView.setOnClickListener(v -> {
                        List<ExpandItem> choices = setting.defaultValue();
                        ServerSelectDialog dialog = new ServerSelectDialog(context, setting.changePageTitle(), choices);
                        dialog.setServerSelectListener(selected -> {
                            setting.onChangeValue(context, selected);
                            shownValues.put(pos, selected.showTitle());
                            notifyItemChanged(pos);
                        });
                        dialog.show();
                    });
                    break;
                }
                default:
                    break;
            }
        }
    }
}
