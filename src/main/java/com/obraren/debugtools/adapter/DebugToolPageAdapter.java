/*
 * Shows one colored rounded tile per DebugModel and opens the second debug page for the tapped
 * tile. setDebugModels supplies the list, and getItemCount guards against it still being null.
 * Each holder computes its corner radius once, and bind paints the title and a rounded background
 * in the model's color. Clicks pass the row's position and the model's title to
 * DebugToolSecondPageActivity.start and report the click to the Sensors analytics helper.
 */
package com.obraren.debugtools.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.sdk.DrawableUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.debugtools.DebugToolSecondPageActivity;
import com.obraren.debugtools.R;
import com.obraren.debugtools.model.DebugModel;

import java.util.List;

public class DebugToolPageAdapter extends RecyclerView.Adapter<DebugToolPageAdapter.PageViewHolder> {

    /**
     * Null until setDebugModels is called, and getItemCount reports zero rows while it is null.
     */
    private List<DebugModel> debugModels;

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_debug_tool_page, parent, false);

        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PageViewHolder holder, int position) {
        final DebugModel model = debugModels.get(position);
        holder.bind(model);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // getAdapterPosition is read when the click happens, so it gives the row's current
                // position rather than the one it had at bind time.
                DebugToolSecondPageActivity.start(holder.itemView.getContext(),
                        holder.getAdapterPosition(), model.showTitle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return debugModels == null ? 0 : debugModels.size();
    }

    public void setDebugModels(List<DebugModel> debugModels) {
        // Only stores the reference and makes no notify call. An adapter that is already attached
        // has to be refreshed by the caller.
        this.debugModels = debugModels;
    }

    static class PageViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private int cornerRadius;

        PageViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            // Converts 8 dp to pixels with the system display density, once per holder. For
            // example, a density of 2.0 gives 16 px.
            cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    8, Resources.getSystem().getDisplayMetrics());
        }

        void bind(DebugModel model) {
            titleView.setText(model.showTitle);
            itemView.setBackground(DrawableUtils.getRoundRectDrawable(cornerRadius, model.color,
                    true, 0));
        }

    }

}
