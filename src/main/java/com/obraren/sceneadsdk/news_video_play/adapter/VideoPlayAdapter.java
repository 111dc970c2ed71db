/*
 * Shows a scrolling list of VideoItemBean rows, where each row is either a video card or an ad
 * slot depending on the item's message type. Video holders show a cover image and texts after
 * binding. startPlay builds a looping ExoPlayer, attaches it to the row's PlayerView, hands it and
 * the item's video address to PlayerManager, and swaps the cover for the player view. pause stops
 * playback on whatever player the view holds. Ad holders create and load an AdWorker on each bind,
 * and the listener clears the container and shows the ad once it has loaded.
 */
package com.obraren.sceneadsdk.news_video_play.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AppHelper;
import com.melsaro.sdk.ImageLoaderHelper;
import com.melsaro.sdk.ViewUtils;
import com.melsaro.sdk.PlayerManager;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news_video.data.VideoItemBean;
import com.obraren.sceneadsdk.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频Adapter
 */
public class VideoPlayAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value makes onCreateViewHolder return null.
     */
    private static final int TYPE_VIDEO = 1; // 视频类型
    private static final int DRAW_AD = 2;    // 信息流广告

    /**
     * The adapter keeps its own list: setData copies the caller's items in, so later edits to the
     * caller's list are not seen until setData is called again.
     */
    private List<VideoItemBean> mDatas = new ArrayList<>();

    /**
     * A null argument is ignored, keeping the old rows with no refresh; an empty list clears every
     * row and refreshes.
     */
    public void setData(List<VideoItemBean> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            this.notifyDataSetChanged();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals treats null safely, so an item with a null message type is shown as a
        // video row, not an ad.
        VideoItemBean itemBean = mDatas.get(position);
        // 如果是广告则显示信息流广告
        if(TextUtils.equals(itemBean.getMessageType(), "ad")){
            return DRAW_AD;
        }
        return TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case TYPE_VIDEO:
                view = inflater.inflate(R.layout.scenesdk_news_play_item, parent, false);
                return new VideoPlayHolder(view);
            case DRAW_AD:
                view = inflater.inflate(R.layout.scenesdk_news_play_drawad_item, parent, false);
                return new AdHolder(view);
            default:
                return null;
        }
    }

    /**
     * Binding dispatches on the holder's class rather than the view type, so each holder gets the
     * item at the same position that getItemViewType inspected.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoPlayHolder) {
            // 视频类型
            ((VideoPlayHolder)holder).bindData(mDatas.get(position));
        } else if(holder instanceof AdHolder) {
            // 信息流广告类型
            ((AdHolder)holder).bindData(mDatas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * 视频ViewHolder
     */
    public static final class VideoPlayHolder extends BaseViewHolder<VideoItemBean> {

        private final ImageView banner;
        private final TextView titleTV;
        private final TextView subTitleTV;
        private final PlayerView playerView;

        /**
         * The last bound item; startPlay reads its video address, so startPlay must only be called
         * after bindData.
         */
        private VideoItemBean videoItemBean;


        VideoPlayHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            titleTV = itemView.findViewById(R.id.title);
            subTitleTV = itemView.findViewById(R.id.sub_title);
            playerView = itemView.findViewById(R.id.video_view);
        }

        public VideoItemBean getData() {
            return videoItemBean;
        }

        @Override
        public void bindData(VideoItemBean item) {
            // Holders are recycled, so every bind resets the row to its cover image and hides any
            // player view left visible by the previous item.
            this.videoItemBean = item;

            // 刷新数据时，显示视频封面图
            ViewUtils.show(banner);
            ViewUtils.hide(playerView);

            ImageLoader.getInstance().displayImage(item.getVideoImage(), banner,
                    ImageLoaderHelper.getDefaultOption());
            titleTV.setText(item.getTitle());
            subTitleTV.setText(item.getSummary());
        }


        /**
         * 开始播放
         */
        public void startPlay() {
            // 创建播放器
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(AppHelper
                    .getApplicationContext()).build();
            // 循环播放
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            // 设置播放视图，播放器会连接到PlayerView
            playerView.setPlayer(player);
            // Full volume on the new player.
            player.setVolume(1f);

            // Every call builds a new player. The player is wired to the view and set to loop
            // before it is handed to PlayerManager.
            PlayerManager.getDefault().play(player, videoItemBean.getVideo());

            // 隐藏封面图展示播放视图
            ViewUtils.show(playerView);
            // The cover is hidden only after the player has been handed to PlayerManager.
            ViewUtils.hide(banner);
        }

        /**
         * Pauses the view and clears play-when-ready on the attached player without releasing it
         * or detaching it from the view.
         */
        public void pause() {
            if(playerView != null){
                playerView.onPause();
                Player player = playerView.getPlayer();
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            }
        }
    }

    /**
     * 信息流广告
     */
    public static final class AdHolder extends BaseViewHolder<VideoItemBean> {
        /**
         * 广告进度条
         */
        private final View progressView;
        /**
         * 广告容器
         */
        private final ViewGroup adViewContainer;
        /**
         * 广告请求对象
         */
        private AdWorker adWorker;

        AdHolder(@NonNull View itemView) {
            super(itemView);
            progressView = itemView.findViewById(R.id.progress);
            adViewContainer = (ViewGroup)itemView.findViewById(R.id.ad_view_container);
        }
        @Override
        public void bindData(VideoItemBean item) {
            // The item's position string is the ad slot id passed to the AdWorker.
            String position = item.getPosition();
            // AdWorker is built with an Activity, so if the row's context is not one, the bind
            // does nothing and the container keeps its current content.
            if (!(itemView.getContext() instanceof Activity)) {
                return;
            }

            AdParams orderParams = new AdParams();
            orderParams.setBannerContainer(adViewContainer);
            // 广告加载回调
            EmptyAdListener bannerAndInfoFlowListener = new EmptyAdListener() {
                @Override
                public void onAdFailed(String message) {
                }
                /**
                 * 当广告加载成功时回调
                 */
                @Override
                public void onAdLoaded() {
                    // The listener reads the adWorker field when the callback fires, so it shows
                    // whichever worker this holder was most recently bound with.
                    if (adWorker != null) {
                        // 清空旧的广告视图后展示
                        adViewContainer.removeAllViews();
                        adWorker.show();
                    }
                }
            };
            // A fresh AdWorker is created on every bind, tying the slot id, the container carried
            // in AdParams and the listener together before load is called.
            adWorker = new AdWorker((Activity) itemView.getContext(),
                    position,
                    orderParams,
                    bannerAndInfoFlowListener);

            // 加载广告
            adWorker.load();

        }

    }

}
