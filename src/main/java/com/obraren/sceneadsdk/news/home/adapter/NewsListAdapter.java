/*
 * Shows a news feed in a RecyclerView: one row per data item, plus one footer row at the end.
 * getItemViewType picks each row's view type from the item's type field, and from the cover type
 * or index string for some types. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder gives the item to its holder and routes clicks to one shared listener. Ad rows
 * share an AdViewCache that the adapter owns and that destroy releases. setData, addData,
 * removeAllGuideClickAdItem and onAddGuideCoinSuccess change the list and then refresh every row.
 */
package com.obraren.sceneadsdk.news.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.sdk.AdViewCache;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news.home.contas.IContas;
import com.obraren.sceneadsdk.news.home.data.NewsListData;
import com.obraren.sceneadsdk.news.home.viewholder.AdViewHolder;
import com.obraren.sceneadsdk.news.home.viewholder.BannerJumpViewHolder;
import com.obraren.sceneadsdk.news.home.viewholder.BaseFakeGuideViewHolder;
import com.obraren.sceneadsdk.view.BaseViewHolder;
import com.obraren.sceneadsdk.news.home.viewholder.FakeGuideViewHolder1;
import com.obraren.sceneadsdk.news.home.viewholder.FakeGuideViewHolder2;
import com.obraren.sceneadsdk.news.home.viewholder.FakeGuideViewHolder3;
import com.obraren.sceneadsdk.news.home.viewholder.MultipleImgNewsViewHolder;
import com.obraren.sceneadsdk.news.home.viewholder.SingleImgNewsViewHolder;
import com.obraren.sceneadsdk.news.home.viewholder.VideoNewsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter {

    /**
     * Returned by getItemViewType for an item whose type matches no IContas.ItemType branch;
     * onCreateViewHolder then builds an empty placeholder view for it.
     */
    public static final int TYPE_NONE = -1;

    /**
     * View-type constants are separate from the IContas.ItemType values, and getItemViewType
     * translates between the two.
     */
    public static final int TYPE_NEWS_SINGLE_LITTLE_IMG = 1;
    public static final int TYPE_NEWS_MULTIPLE_LITTLE_IMG = 2;
    public static final int TYPE_NEWS_VIDEO = 3;
    public static final int TYPE_AD = 4;
    public static final int TYPE_JUMP_BANNER = 5;
    public static final int TYPE_FOOTER_VIEW = 6;
    public static final int TYPE_GUIDE_FAKE_1 = 7;
    public static final int TYPE_GUIDE_FAKE_2 = 8;
    public static final int TYPE_GUIDE_FAKE_3 = 9;

    private final Context mContext;
    /**
     * Passed to every AdViewHolder bind; after destroy sets it to null, ad rows bound later
     * receive null instead.
     */
    private AdViewCache mAdViewCache;
    /**
     * Adapter positions 0 to size-1 equal the indexes here, and position size is the footer.
     * setData and addData change this list in place, while removeAllGuideClickAdItem swaps in a
     * new one.
     */
    private List<NewsListData.NewsItemData> mDatas;
    /**
     * Must be set through setFooterView before the footer holder is created, because a
     * RecyclerView.ViewHolder rejects a null itemView.
     */
    public View mFooterView;

    private OnItemClickListener mNormalItemClickListener;

    public NewsListAdapter(Context context) {
        mAdViewCache = new AdViewCache();
        mDatas = new ArrayList<>();
        // Only the application context is kept, so the adapter holds no Activity. It is used only
        // for the placeholder view of unknown types.
        mContext = context.getApplicationContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_NEWS_SINGLE_LITTLE_IMG:
                holder = new SingleImgNewsViewHolder(inflater.inflate(R.layout.sceneadsdk_news_single_img_item, parent, false));
                break;
            case TYPE_NEWS_MULTIPLE_LITTLE_IMG:
                holder = new MultipleImgNewsViewHolder(inflater.inflate(R.layout.sceneadsdk_news_multiple_img_item, parent, false));
                break;
            case TYPE_NEWS_VIDEO:
                holder = new VideoNewsViewHolder(inflater.inflate(R.layout.sceneadsdk_news_big_img_item, parent, false));
                break;
            case TYPE_AD:
                holder = new AdViewHolder(inflater.inflate(R.layout.sceneadsdk_news_ad_container, parent, false));
                break;
            case TYPE_JUMP_BANNER:
                holder = new BannerJumpViewHolder(inflater.inflate(R.layout.sceneadsdk_news_jump_item, parent, false));
                break;
            case TYPE_FOOTER_VIEW:
                // The footer holder wraps the single mFooterView instance; ViewHolder is abstract,
                // so an empty anonymous subclass is used.
                holder = new RecyclerView.ViewHolder(mFooterView) {
                };
                break;

            case TYPE_GUIDE_FAKE_1:
                holder = new FakeGuideViewHolder1(inflater.inflate(R.layout.sceneadsdk_news_fade_guide_item_1, parent, false));
                break;

            case TYPE_GUIDE_FAKE_2:
                holder = new FakeGuideViewHolder2(inflater.inflate(R.layout.sceneadsdk_news_fade_guide_item_2, parent, false));
                break;

            case TYPE_GUIDE_FAKE_3:
                holder = new FakeGuideViewHolder3(inflater.inflate(R.layout.sceneadsdk_news_fade_guide_item_3, parent, false));
                break;
            default:
                // 无效类型，返回一个假的ViewHolder
                holder = new RecyclerView.ViewHolder(new View(mContext)) {
                };
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);

        // Content rows get their own position back; only the footer gets -1, and its type matches
        // no case below, so mDatas.get(-1) is never reached.
        final int realPosition = getRealPosition(position);

        // 数据Position，如果是末尾则返回-1
        switch (itemViewType) {
            case TYPE_NEWS_VIDEO:
            case TYPE_NEWS_SINGLE_LITTLE_IMG:
            case TYPE_NEWS_MULTIPLE_LITTLE_IMG:
            case TYPE_JUMP_BANNER:
                final NewsListData.NewsItemData item = mDatas.get(realPosition);

                if (holder instanceof BaseViewHolder) {
                    ((BaseViewHolder) holder).bindData(item);
                }
                // The click listener is replaced on every bind, so a recycled view reports the
                // item it now shows. mNormalItemClickListener is read when the click happens, so a
                // listener set after binding still works.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (mNormalItemClickListener != null) {
                            mNormalItemClickListener.onItemClick(item, realPosition);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;

            case TYPE_AD:
                // Ad rows get no click listener from the adapter; the item, its index and the
                // shared cache all go to the holder.
                if (holder instanceof AdViewHolder) {
                    final NewsListData.NewsItemData data = mDatas.get(realPosition);
                    ((AdViewHolder) holder).bindData(data, realPosition, mAdViewCache);
                }
                break;

            case TYPE_GUIDE_FAKE_1:
            case TYPE_GUIDE_FAKE_2:
            case TYPE_GUIDE_FAKE_3:
                if (holder instanceof BaseFakeGuideViewHolder) {
                    final NewsListData.NewsItemData item1 = mDatas.get(realPosition);
                    ((BaseFakeGuideViewHolder) holder).bindData(item1);
                    ((BaseFakeGuideViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (mNormalItemClickListener != null) {
                                mNormalItemClickListener.onItemClick(item1, realPosition);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    public synchronized void removeAllGuideClickAdItem() {
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        // Builds a new list without GUIDE_CLICK_AD items and without null entries, then replaces
        // mDatas with it.
        List<NewsListData.NewsItemData> list = new ArrayList<>();
        for (NewsListData.NewsItemData datum : mDatas) {
            if (datum != null) {
                if (datum.getType() != IContas.ItemType.GUIDE_CLICK_AD) {
                    list.add(datum);
                }
            }
        }
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 返回最后一个FooterView
        if (mDatas != null) {
            // Example: 10 items give 11 rows, with positions 0–9 for data and 10 for the footer;
            // an empty list still gives one row, the footer.
            return mDatas.size() + 1;
        } else {
            return 1;
        }

    }

    public void setData(List<NewsListData.NewsItemData> list) {
        if (mDatas == null) {
            return;
        }
        // The list is cleared and then filled by copying, so later changes to the caller's list do
        // not reach the adapter.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<NewsListData.NewsItemData> list) {
        if (mDatas == null) {
            return;
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 根据Adapter Position 计算出真实数据的Position
     *
     * @param adapterPosition adapter的position
     * @return 真实数据的position
     */
    private int getRealPosition(int adapterPosition) {
        // Only the last adapter position, the footer, maps to -1; every other position maps to the
        // same data index.
        if (adapterPosition == getItemCount() - 1) {
            return -1;
        }
        return adapterPosition;
    }


    /**
     * 设置底部 FooterView
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    public void onAddGuideCoinSuccess(int guideClickAdAdapterPosition) {
        // The argument is used directly as an index into mDatas. Index 0 and out-of-range values
        // are ignored; with 5 items, 3 removes the fourth item, while 0 or 5 changes nothing.
        if (mDatas == null || guideClickAdAdapterPosition <= 0 || mDatas.size() <= guideClickAdAdapterPosition) {
            return;
        }
        mDatas.remove(guideClickAdAdapterPosition);
        notifyDataSetChanged();
    }

    public int getNormalItemSize() {
        // Counts only items of type NEWS, skipping nulls, jump, ad and guide items.
        if (mDatas == null || mDatas.isEmpty()) {
            return 0;
        }
        int size = 0;
        for (NewsListData.NewsItemData datum : mDatas) {
            if (datum != null) {
                if (datum.getType() == IContas.ItemType.NEWS) {
                    size++;
                }
            }
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = TYPE_NONE;
        // The footer check runs first, so position size never indexes mDatas.
        if (getItemCount() - 1 == position) {
            return TYPE_FOOTER_VIEW;
        }

        int realPosition = getRealPosition(position);

        if (mDatas != null) {
            final NewsListData.NewsItemData data = mDatas.get(realPosition);

            int type = data.getType();
            if (type == IContas.ItemType.NEWS) {
                final String coverType = data.getCoverType();
                // Cover type "4" selects the multiple-image layout, VIDEO selects the video
                // layout, and any other value, null included, falls back to single image.
                if ("4".equals(coverType)) {
                    itemType = TYPE_NEWS_MULTIPLE_LITTLE_IMG;
                } else if (IContas.CoverType.VIDEO.equals(coverType)) {
                    itemType = TYPE_NEWS_VIDEO;
                } else {
                    itemType = TYPE_NEWS_SINGLE_LITTLE_IMG;
                }
            } else if (type == IContas.ItemType.JUMP) {
                itemType = TYPE_JUMP_BANNER;
            } else if (type == IContas.ItemType.AD) {
                itemType = TYPE_AD;
            } else if (type == IContas.ItemType.GUIDE_CLICK_AD) {
                String index = data.getIndex();
                // Index "top" selects guide layout 1 and "end" selects layout 3; any other value,
                // null included (TextUtils.equals accepts null), selects layout 2.
                if (TextUtils.equals("top", index)) {
                    itemType = TYPE_GUIDE_FAKE_1;
                } else if (TextUtils.equals("end", index)) {
                    itemType = TYPE_GUIDE_FAKE_3;
                } else {
                    itemType = TYPE_GUIDE_FAKE_2;
                }
            }
        }

        return itemType;
    }

    public void destroy() {
        // The cache is released once and the field is cleared, so repeated calls do nothing.
        if (mAdViewCache != null) {
            mAdViewCache.destroy();
            mAdViewCache = null;
        }
    }

    public void setNormalItemClickListener(OnItemClickListener listener) {
        mNormalItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * @param position 真实数据在ArrayList中的位置
         */
        void onItemClick(NewsListData.NewsItemData data, int position);
    }
}
