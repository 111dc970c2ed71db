package com.obraren.sceneadsdk.offerwall.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.sdk.DensityUtils;

/**
 * Spaces the one-column app cells of the offerwall grid evenly across spanCount columns; rows that
 * span the whole width (head, foot, see more) get no offsets.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    public SpaceItemDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        this.space = DensityUtils.dip2px(10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (!(params instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams gridParams = (GridLayoutManager.LayoutParams) params;
        if (gridParams.getSpanSize() != 1) {
            return;
        }
        int column = gridParams.getSpanIndex();
        // Each cell gets an equal share of the spacing: outer edges and gaps are all "space" wide.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
