/*
 * Backs a RecyclerView list of download offers framed by a header row at position 0 and a footer
 * row at the last position. Between them sits either a single no-data row, or the offers plus a
 * see-more toggle row when there are more offers than DEFAULT_MAX_COUNT. The offers are capped at
 * DEFAULT_MAX_COUNT until the user expands the list. getItemCount and getItemViewType derive this
 * layout from the offer list and the mSeeMore flag. The update methods find an offer by task id,
 * package or callback id and refresh its row, shifting the index by one to skip the header.
 */
package com.obraren.sceneadsdk.offerwall.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.sdk.DownloadItem;
import com.melsaro.sdk.ImageLoaderHelper;
import com.melsaro.sdk.TaskStatusHelper;
import com.melsaro.sdk.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

import java.util.ArrayList;
import java.util.List;

public class OfferwallDownloadAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<DownloadItem> mDatas = new ArrayList<>();

    /* 可变逻辑关联的变量 */
    private View mFooterView;
    private View mHeaderView;
    /**
     * True while the list is expanded to show every offer; flipped only by the see-more row and
     * read by getItemCount and the see-more label.
     */
    private boolean mSeeMore = false;
    private DownloadItemClickListener mDownloadItemClickListener;

    public static final int TYPE_DOWNLOAD_ITEM = 1;
    public static final int TYPE_HEAD_VIEW = 2;
    public static final int TYPE_FOOTER_VIEW = 3;
    public static final int TYPE_NO_DATA_VIEW = 4;
    public static final int TYPE_SEE_MORE_VIEW = 5;

    /**
     * Number of offers shown while collapsed; a longer list also gets the see-more row.
     */
    public static final int DEFAULT_MAX_COUNT = 6;

    public interface DownloadItemClickListener {
        public void onClick(DownloadItem downloadItem);
    }

    public OfferwallDownloadAdapter(Context context) {
        // Keeps the application context, so the adapter holds no reference to the Activity passed
        // in.
        mContext = context.getApplicationContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEAD_VIEW:
                // Header and footer holders wrap the View given to setHeadView or setFooterView,
                // so those must be set before the list first creates its rows; otherwise an empty
                // placeholder View is used.
                return new RecyclerView.ViewHolder(mHeaderView != null ? mHeaderView : new View(mContext)) {
                };
            case TYPE_FOOTER_VIEW:
                return new RecyclerView.ViewHolder(mFooterView != null ? mFooterView : new View(mContext)) {
                };
            case TYPE_DOWNLOAD_ITEM: {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.sceneadsdk_offerwall_download_item, parent, false);
                return new DownloadItemViewHolder(itemView);
            }

            case TYPE_NO_DATA_VIEW:
                return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sceneadsdk_offerwall_no_data, parent, false)) {
                };
            case TYPE_SEE_MORE_VIEW:
                return new SeeMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sceneadsdk_offerwall_see_more_layout, parent, false));
        }
        // Not reached for any type getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only offer rows and the see-more row are bound; header, footer and no-data rows keep the
        // content they were created with.
        if (viewHolder instanceof DownloadItemViewHolder) {

            // 写入item内容
            DownloadItemViewHolder holder = (DownloadItemViewHolder) viewHolder;
            int realItemPosition = getRealItemPosition(position);
            // Guards the mapped index; adapter position 1 maps to list index 0.
            if (mDatas.size() > realItemPosition) {
                renderDownloadItem(holder, mDatas.get(realItemPosition));
            }
        } else if (viewHolder instanceof SeeMoreViewHolder) {

            // 查看更多条目
            SeeMoreViewHolder holder = (SeeMoreViewHolder) viewHolder;
            renderSeeMoreItem(holder);
        }
    }

    private void renderSeeMoreItem(SeeMoreViewHolder holder) {
        holder.setSeeMore(mSeeMore);
        holder.seeMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Flipping the flag changes getItemCount, so the whole list is refreshed rather
                // than one row, and the see-more row rebinds with its new label.
                mSeeMore = !mSeeMore;
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void renderDownloadItem(DownloadItemViewHolder holder, final DownloadItem item) {
        if (item == null) {
            return;
        }

        ImageLoader.getInstance().displayImage(item.getAppIconUrl(), holder.appIconView, ImageLoaderHelper.getDefaultOption());
        holder.appNameView.setText(item.getAppName());
        holder.rewardTextView.setText(item.getRewardText());

        // The status is recomputed from the context and item on each bind, which lets
        // updateInstallState refresh a row without changing the item.
        int taskStatus = TaskStatusHelper.calTaskStatus(mContext, item);
        // 状态1：下载中，显示进度
        if (taskStatus == TaskStatusHelper.STATUS_DOWNLOADING) {
            ViewUtils.hide(holder.downloadButton);
            ViewUtils.show(holder.progressContainer);
            // While downloading, the progress views replace the action button, and a value of 42
            // shows as "42%".
            int progress = item.getDownloadPercent();
            holder.progressBar.setProgress(progress);
            holder.progressTextView.setText(progress + "%");
        } else {
            // Any other status shows the action button, with text chosen by the status, and hides
            // the progress views; both branches set visibility because holders are reused.
            holder.downloadButton.setText(TaskStatusHelper.getTaskTextWithStatus(taskStatus));
            ViewUtils.show(holder.downloadButton);
            ViewUtils.hide(holder.progressContainer);
        }

        // 设置Item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is replaced on each bind, so it captures the item now shown in this
                // reused holder; with no listener set the tap is only tracked.
                if (mDownloadItemClickListener != null) {
                    mDownloadItemClickListener.onClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * 获取真实的任务条数
     */
    public int getOfferCount() {
        // Counts all offers, whether or not the list is collapsed.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemCount() {
        int offerCount = getOfferCount();
        // With 10 offers collapsed, maxCount is 6, plus header and footer gives 8, plus the
        // see-more row gives 9; expanded it is 10 + 2 + 1 = 13. With exactly 6 offers there is no
        // see-more row, so 8.
        if (offerCount > 0) {

            int maxCount = Math.min(mDatas.size(), DEFAULT_MAX_COUNT);
            if (mSeeMore) {
                maxCount = mDatas.size();
            }
            int listItemCount = maxCount + 2;
            if (offerCount > DEFAULT_MAX_COUNT) {
                listItemCount++;
            }
            return listItemCount;
        } else {
            // Header, no-data row and footer.
            return 3;
        }
    }

    public int getRealItemPosition(int itemPosition) {
        // Subtracts the header row, which is always at position 0.
        return itemPosition - 1;
    }

    /**
     * Inverse of getRealItemPosition: list index 0 becomes adapter position 1.
     */
    private int realToFakePosition(int position) {
        return position + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order, so the footer takes the last position before the other
        // cases are tried. With 10 offers collapsed (9 rows), position 0 is the header, 1 to 6 are
        // offers, 7 is see-more and 8 the footer; with no offers, position 1 is the no-data row.
        if (position == 0) {
            return TYPE_HEAD_VIEW;
        } else if (getItemCount() == position + 1) {
            return TYPE_FOOTER_VIEW;
        } else if (getOfferCount() == 0) {
            return TYPE_NO_DATA_VIEW;
        } else if (getOfferCount() > DEFAULT_MAX_COUNT && position == getItemCount() - 2) {
            return TYPE_SEE_MORE_VIEW;
        } else {
            return TYPE_DOWNLOAD_ITEM;
        }
    }

    /**
     * Copies the given items into the adapter's own list, replacing the old ones; the argument
     * must not be null, since addAll would throw.
     */
    public void setDatas(List<DownloadItem> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 更新下载状态
     */
    public void updateDownloadState(String downloadTaskId, int percent, int status) {
        // Stops at the first item whose task id matches, stores its progress and status, and
        // rebinds only that row; an unknown id changes nothing.
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            DownloadItem item = mDatas.get(i);
            if (item != null && item.getDownloadTaskId().equals(downloadTaskId)) {
                item.setDownloadPercent(percent);
                item.setDownloadStatus(status);
                notifyItemChanged(realToFakePosition(i));
                return;
            }
        }
    }

    /**
     * 更新已安装状态
     */
    public void updateInstallState(String packageName) {
        // Leaves the item unchanged and only rebinds the first row with this package, so its
        // status is recomputed on bind.
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            DownloadItem item = mDatas.get(i);
            if (item != null && item.getPackageName().equals(packageName)) {
                notifyItemChanged(realToFakePosition(i));
                return;
            }
        }
    }

    /**
     * 清除指定包名的任务
     */
    public DownloadItem removeItemWithPackage(String pkgName) {
        // Removes the first match and refreshes the whole list, because removal shifts later
        // positions and can change the row count; returns the removed item, or null when no
        // package matches.
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            DownloadItem item = mDatas.get(i);
            if (item != null && item.getPackageName().equals(pkgName)) {
                mDatas.remove(i);
                notifyDataSetChanged();
                return item;
            }
        }
        return null;
    }

    /**
     * Marks the first item with this reward callback id as complete via setTaskStatus(true) and
     * rebinds that row.
     */
    public void updateItemStateToComplete(String rewardCallBackId) {
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            DownloadItem item = mDatas.get(i);
            if (item != null && item.getRewardCallBackId().equals(rewardCallBackId)) {
                item.setTaskStatus(true);
                notifyItemChanged(realToFakePosition(i));
                return;
            }
        }
    }

    /**
     * Read only when header rows are created, so a later call does not change rows that already
     * exist.
     */
    public void setHeadView(View headView) {
        mHeaderView = headView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    /**
     * Holds the child views of the offer row layout so binding does not search the view tree
     * again.
     */
    static class DownloadItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView appIconView;
        private final TextView appNameView;
        private final TextView rewardTextView;
        private final TextView downloadButton;
        private final View progressContainer;
        private final ProgressBar progressBar;
        private final TextView progressTextView;

        public DownloadItemViewHolder(View itemView) {
            super(itemView);
            this.appIconView = itemView.findViewById(R.id.appicon_iv);
            this.appNameView = itemView.findViewById(R.id.appname_tv);
            this.downloadButton = itemView.findViewById(R.id.download_btn);
            this.progressContainer = itemView.findViewById(R.id.download_progress_container);
            this.progressBar = itemView.findViewById(R.id.download_progress);
            this.progressTextView = itemView.findViewById(R.id.download_progress_text);
            this.rewardTextView = itemView.findViewById(R.id.task_reaward_tv);
        }
    }


    static class SeeMoreViewHolder extends RecyclerView.ViewHolder {
        private final TextView seeMoreButton;

        public SeeMoreViewHolder(View itemView) {
            super(itemView);
            seeMoreButton = itemView.findViewById(R.id.see_more_btn);
        }

        /**
         * Expanded shows the collapse text with the hide arrow, collapsed shows the see-more text
         * with the see-more arrow, placed to the right of the text.
         */
        public void setSeeMore(boolean seeMore) {
            String text = seeMore ? "收起" : "查看更多红包";
            int drawableRes = seeMore ? R.drawable.sceneadsdk_offerwall_hide_more_arror : R.drawable.sceneadsdk_offerwall_see_more_arror;

            seeMoreButton.setText(text);
            seeMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        }
    }

    /**
     * Receives taps on offer rows only; other rows do not call it.
     */
    public void setOnDownloadItemClickListener(DownloadItemClickListener downloadItemClickListener) {
        this.mDownloadItemClickListener = downloadItemClickListener;
    }
}
