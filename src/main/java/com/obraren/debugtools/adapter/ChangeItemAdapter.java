/*
 * Renders a single-choice list of ExpandItem rows, with each row's isSelect flag deciding its
 * style. Binding reads the flags to pick the background, text color and check icon. A click clears
 * every flag, sets the clicked row's flag, records its index and rebinds the whole list.
 * getSelectPosition reports the last clicked index, and updateSelectStatus clears the visual
 * selection without touching that index.
 */
package com.obraren.debugtools.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.debugtools.R;
import com.obraren.debugtools.model.subitem.ExpandItem;

import java.util.List;

public class ChangeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list shared with the caller. The isSelect flag on each ExpandItem is the selection
     * state that binding reads and clicks rewrite.
     */
    private List<ExpandItem> mItemList;
    /**
     * Index of the last clicked row. It stays at Java's default 0 until a click, and
     * updateSelectStatus leaves it unchanged.
     */
    private int mSelectPosition;

    public ChangeItemAdapter(List<ExpandItem> itemList) {
        this.mItemList = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change, parent, false);

        return new ChangeItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ChangeItemViewHolder viewHolder = (ChangeItemViewHolder) holder;
        viewHolder.titleView.setText(mItemList.get(position).showTitle());

        // Both branches set the background, color and icon visibility, because a recycled view
        // otherwise keeps the styling of the row it showed before.
        if (mItemList.get(position).isSelect) {
            viewHolder.itemView.setBackground(viewHolder.itemView.getResources().getDrawable(R.drawable.bg_item_server_select));
            viewHolder.titleView.setTextColor(Color.parseColor("#FF3408"));
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemView.setBackground(viewHolder.itemView.getResources().getDrawable(R.drawable.bg_item_server_unselect));
            viewHolder.titleView.setTextColor(Color.parseColor("#434343"));
            viewHolder.selectIcon.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clearing every flag before setting one keeps at most one item selected. For
                // example, with three items and a click on row 1, the flags become false, true,
                // false and mSelectPosition becomes 1.
                for (ExpandItem expandItem : mItemList) {
                    expandItem.isSelect = false;
                }

                mItemList.get(position).isSelect = true;
                mSelectPosition = position;

                // A full refresh is used because the previously selected row can be anywhere and
                // must be rebound as unselected.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mItemList != null) {
            return mItemList.size();
        }
        return 0;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void updateSelectStatus() {
        // getItemCount is 0 for both an empty list and a null one, so the loop below never runs on
        // a null list.
        if (getItemCount() == 0) {
            return;
        }

        for (ExpandItem expandItem : mItemList) {
            expandItem.isSelect = false;
        }

        notifyDataSetChanged();
    }

    class ChangeItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView selectIcon;

        private ChangeItemViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_item_title);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }
}
