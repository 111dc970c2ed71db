/*
 * Drives a vertical list of video cards and ad slots from one ordered list of VideoItemBean.
 * getItemViewType picks the row kind from the item's message type ("ad" gives an ad slot and any
 * other type gives a video card), onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder binds the item at the same index. Ad slots start a native ad load on every bind
 * and collapse to zero height while they hold nothing. Taps on video cards go to an
 * ItemClickListener. getAllVideoData returns only the "VIDEO" items for playback.
 */
package com.obraren.sceneadsdk.news_video.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.EmptyAdListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsaro.sdk.ImageLoaderHelper;
import com.melsaro.sdk.NativeAdWrapper;
import com.melsaro.sdk.VideoListAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news_video.data.VideoItemBean;
import com.obraren.sceneadsdk.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoListAdapter extends RecyclerView.Adapter {
    /**
     * Receives the bean of the tapped video card; the adapter holds one listener, set through
     * setVideoItemClickListener.
     */
    public interface ItemClickListener {
        void onVideoItemClick(VideoItemBean videoItemBean);
    }

    /**
     * Holds video and ad entries in display order, so an adapter position indexes straight into
     * it; it is created once and never reassigned.
     */
    private List<VideoItemBean> mDatas = new ArrayList<>();

    /**
     * Replaces the whole list, but null or empty input is ignored, so an empty first page leaves
     * the current rows on screen.
     */
    public void setData(List<VideoItemBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // viewType comes from getItemViewType; a null item yields 0 (TYPE_NONE) and falls to the
        // default branch, a holder around a bare View that shows nothing and is never bound.
        switch (viewType) {
            case TYPE_NORMAL:
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.scenesdk_video_home_list_item, parent, false);
                return new VideoViewHolder(root);
            case TYPE_AD:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scenesdk_video_home_list_ad_container, parent, false);
                return new AdViewHolder2(view);

            default:
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            VideoItemBean item = mDatas.get(position);
            videoViewHolder.bindData(item);
            // The listener is set again on each bind because holders are recycled; the captured
            // item is the one at this position when it was bound.
            videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The field is read at click time, so a listener set after binding still
                    // receives taps.
                    if (mVideoItemClickListener != null) {
                        mVideoItemClickListener.onVideoItemClick(item);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (holder instanceof AdViewHolder2) {
            VideoItemBean item = mDatas.get(position);
            AdViewHolder2 adViewHolder2 = (AdViewHolder2) holder;
            adViewHolder2.bindData(item);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Builds a new list of the non-null items whose message type is exactly "VIDEO"; ads and other
     * types are left out. It returns null, not an empty list, when the adapter has no data.
     */
    public List<VideoItemBean> getAllVideoData() {
        if (mDatas == null || mDatas.isEmpty()) {
            return null;
        }
        List<VideoItemBean> videoItemBeans = new ArrayList<>();
        for (VideoItemBean mData : mDatas) {
            if (mData != null && TextUtils.equals(mData.getMessageType(), "VIDEO")) {
                videoItemBeans.add(mData);
            }
        }
        return videoItemBeans;
    }

    /**
     * TYPE_NONE is 0, the value the base getItemViewType returns, which is why the fallback in
     * getItemViewType lands on it.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_AD = 2;

    @Override
    public int getItemViewType(int position) {
        if (mDatas != null && mDatas.size() > position) {
            VideoItemBean item = mDatas.get(position);
            if (item != null) {
                // The match is exact and case-sensitive, so only "ad" selects the ad layout and
                // every other type, "VIDEO" or not, is shown as a video card.
                if (TextUtils.equals("ad", item.getMessageType())) {
                    return TYPE_AD;
                } else {
                    return TYPE_NORMAL;
                }
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Appends a page and ignores null or empty input. notifyDataSetChanged rebinds every visible
     * row, and each rebound ad slot starts a fresh ad load.
     */
    public void addData(List<VideoItemBean> videoList) {
        if (videoList == null) {
            return;
        }
        if (videoList.isEmpty()) {
            return;
        }
        mDatas.addAll(videoList);
        notifyDataSetChanged();
    }

    static final class VideoViewHolder extends BaseViewHolder<VideoItemBean> {
        private ImageView coverImage;
        private TextView titleView;
        private TextView durationView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            durationView = itemView.findViewById(R.id.video_time);
        }

        @Override
        public void bindData(VideoItemBean data) {
            // Loads the cover asynchronously with the default display options from
            // ImageLoaderHelper.
            ImageLoader.getInstance().displayImage(data.getVideoImage(),
                    coverImage, ImageLoaderHelper.getDefaultOption());
            titleView.setText(data.getTitle());
            // The duration is split by 60 into two zero-padded fields, e.g. 125 gives "02:05".
            // Minutes are not capped, so 3725 gives "62:05".
            int videoDuration = data.getVideoDuration();
            durationView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%02d:%02d", videoDuration / 60, videoDuration % 60));
        }
    }

    /**
     * The inflated container is itself the ad slot; its height switches between zero and
     * wrap_content depending on whether it holds an ad.
     */
    static final class AdViewHolder2 extends BaseViewHolder<VideoItemBean> {

        /**
         * Replaced on every bind. The load callback reads this field, not a captured worker.
         */
        private AdWorker adContainerHelper;
        private ViewGroup adContainer;

        public AdViewHolder2(@NonNull View itemView) {
            super(itemView);
            adContainer = (ViewGroup) itemView;
        }

        /**
         * Zero height hides an empty slot without leaving a gap. The check skips a redundant
         * layout pass when the slot is already collapsed.
         */
        private void hideItemView() {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams.height != 0) {
                layoutParams.height = 0;
                itemView.setLayoutParams(layoutParams);
            }

        }

        /**
         * Restores wrap_content so the loaded ad gets its own height; like hideItemView, it only
         * re-applies params when they change.
         */
        private void showItemView() {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void bindData(VideoItemBean data) {

            // AdWorker needs an Activity; with any other context no load starts and the slot keeps
            // its current height.
            if (!(itemView.getContext() instanceof Activity)) {
                return;
            }

            // The item's position value is passed to AdWorker; the listener below decides whether
            // the slot is shown or collapsed.
            adContainerHelper = new AdWorker((Activity) itemView.getContext(), data.getPosition(), null, new EmptyAdListener() {
                @Override
                public void onAdLoaded() {
                    if (adContainerHelper != null) {
                        NativeAdWrapper nativeADData = adContainerHelper.getNativeADData();
                        if (nativeADData != null) {
                            VideoListAdView adView = new VideoListAdView(itemView.getContext(), adContainer);
                            adView.setNativeDate(nativeADData);
                            // Clears any ad left from an earlier bind before adding the new one,
                            // so a recycled slot never stacks two ads.
                            adContainer.removeAllViews();
                            adContainer.addView(adView.getAdContainer(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            showItemView();
                        } else {
                            // A loaded callback with no native data collapses the slot only if it
                            // is empty, so an ad already shown from an earlier load stays visible.
                            if (adContainer.getChildCount() <= 0) {
                                hideItemView();
                            }
                        }
                    }
                }

                @Override
                public void onAdFailed(String msg) {

                    if (adContainer.getChildCount() <= 0) {
                        hideItemView();
                    }
                }
            });
            // The load starts only after the listener is attached, so no callback can arrive
            // unhandled.
            adContainerHelper.load();
        }
    }

    private ItemClickListener mVideoItemClickListener;

    public void setVideoItemClickListener(ItemClickListener videoItemClickListener) {
        this.mVideoItemClickListener = videoItemClickListener;
    }
}
