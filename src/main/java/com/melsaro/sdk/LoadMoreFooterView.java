/*
 * Load-more footer that maps the loading, failed and end states to views in one layout. Before the
 * base class binds the current state, it can override the no-more and failure texts.
 */
package com.melsaro.sdk;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.obraren.business.R;

public class LoadMoreFooterView extends LoadMoreView {
    private String noMoreHint;
    private String loadFailHint;

    public void setNoMoreHint(String noMoreHint) {
        this.noMoreHint = noMoreHint;
    }

    public void setLoadFailHint(String loadFailHint) {
        this.loadFailHint = loadFailHint;
    }

    @Override
    public void convert(BaseViewHolder holder) {

        // A null or empty hint keeps the layout's own text. Setters take effect only at the next
        // convert.
        if(!TextUtils.isEmpty(noMoreHint)){
            holder.setText(R.id.tv_no_more_data, noMoreHint);
        }
        if(!TextUtils.isEmpty(loadFailHint)){
            // The failure hint gets a fixed Chinese suffix asking the user to tap to retry.
            holder.setText(R.id.tv_fail_prompt,loadFailHint + ",点击重试");
        }
        // This runs after the texts are set and shows the view for the current load state.
        super.convert(holder);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
