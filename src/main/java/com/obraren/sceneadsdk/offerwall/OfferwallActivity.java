/*
 * Runs the offer wall screen, a three-column grid with a carousel header, downloadable reward
 * items and a footer. onCreate builds the views, registers with EventBus and with
 * OfferwallManager2's download and points callbacks, then asks OfferwallManager to upload the
 * install list and fetch page data. A successful page-data event fills the carousel and calls
 * loadAd, which fills the adapter and sets mLoadSuccess. After that, each onResume rechecks "self"
 * apps on a worker thread. Download, install and points callbacks update single rows. A RewardInfo
 * event shows the reward dialog and removes the rewarded row. onDestroy undoes every registration.
 */
package com.obraren.sceneadsdk.offerwall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.sdk.OfferwallManager2;
import com.melsaro.sdk.OfferwallHomeEvent;
import com.melsaro.sdk.OfferwallManager;
import com.melsaro.sdk.DownloadItem;
import com.melsaro.sdk.StringEvent;
import com.melsaro.sdk.RewardInfo;
import com.melsaro.sdk.DownloadStateListener;
import com.melsaro.sdk.PointsEarnListener;
import com.melsaro.sdk.AdLoadListener2;
import com.melsaro.sdk.InstallTimeRecorder;
import com.melsaro.sdk.TaskStatusHelper;
import com.melsaro.sdk.ThreadUtils2;
import com.melsaro.sdk.AppUtils;
import com.melsaro.sdk.DeviceUtils;
import com.melsaro.sdk.ScreenUtils;
import org.greenrobot.eventbus.EventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.offerwall.data.OfferwallHomeDataBean;
import com.obraren.sceneadsdk.offerwall.view.NonWifiDownloadDialog;
import com.obraren.sceneadsdk.offerwall.view.OfferwallDownloadAdapter;
import com.obraren.sceneadsdk.offerwall.view.OfferwallFootView;
import com.obraren.sceneadsdk.offerwall.view.OfferwallHeadView;
import com.obraren.sceneadsdk.offerwall.view.RewardDialog;
import com.obraren.sceneadsdk.offerwall.view.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfferwallActivity extends BaseActivity implements View.OnClickListener, DownloadStateListener, PointsEarnListener {

    private static final String TAG = "OfferwallActivity";
    private RecyclerView mDownloadRecyclerView;
    private OfferwallDownloadAdapter mOfferwallRVAdapter;
    private OfferwallHeadView mHeadView;
    private RewardDialog mRewardDialog;
    private NonWifiDownloadDialog mNonWifiDownloadDialog;
    /**
     * Set only when loadAd succeeds; onResume skips its reward recheck until then, because before
     * that the adapter holds no items to update.
     */
    private boolean mLoadSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_activity_offerwall);
        ScreenUtils.setTranslate(this);
        // Views and the adapter are built before any registration, because the event handlers and
        // download callbacks use mHeadView and mOfferwallRVAdapter.
        initView();
        // Paired with the unregister in onDestroy; the handlers below are delivered on the main
        // thread.
        EventBus.getDefault().register(this);
        // 检查并且上报新安装的应用
        OfferwallManager.getsIns(getApplicationContext()).checkAndUploadInstallList();
        // 获取页面数据（轮播图）
        OfferwallManager.getsIns(getApplicationContext()).getOfferwallPageData();

        // Download progress for every item reaches the adapter through the DownloadStateListener
        // methods at the end of this class.
        OfferwallManager2.getIns(getApplicationContext()).registerDownloadStateChange(this);

        // Points notifications arrive in onPointsEarn, which marks the row complete.
        OfferwallManager2.getIns(getApplicationContext()).registerPointsEarnCallback(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        // On the first resume after onCreate, the flag is still false, so this recheck only runs
        // when returning to an already loaded screen.
        if (mLoadSuccess) {

            // 再次检查自有应用是否已满足领奖条件
            ThreadUtils2.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    // 获取所有应用
                    List<DownloadItem> allData = OfferwallManager2.getIns(getApplicationContext()).getCheckAppSummarys();
                    for (final DownloadItem summary : allData) {
                        // 自有应用且已满足领奖条件时，更新UI为已完成
                        if ("self".equals(summary.getSourceType())) {
                            InstallTimeRecorder usageStats = InstallTimeRecorder.getIns(getApplicationContext());
                            if (usageStats.checkCanGetReward(summary.getPackageName())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Here the row is found by its reward callback id, while
                                        // onPointsEarn passes a package name to the same method.
                                        mOfferwallRVAdapter.updateItemStateToComplete(summary.getRewardCallBackId());
                                    }
                                });
                            }
                        }
                    }

                }
            });
        }

    }


    private void loadAd() {
        // The progress dialog is hidden on both success and failure, except when success arrives
        // after the activity is destroyed, which returns early.
        showDialog();
        OfferwallManager2.getIns(getApplicationContext()).loadAd(1, 50, new AdLoadListener2() {
            @Override
            public void onLoadSuccess(List<DownloadItem> datas) {
                // The callback can arrive after the activity is gone; in that case nothing is
                // touched.
                if (isDestory() || mOfferwallRVAdapter == null) {
                    return;
                }
                mOfferwallRVAdapter.setDatas(datas);
                hideDialog();
                // The flag is set only after the rows are in place, so a later onResume has items
                // to match.
                mLoadSuccess = true;
            }

            @Override
            public void onLoadFail(String msg) {
                hideDialog();
            }
        });
    }

    private void initView() {
        initDownloadRecycleView();
        LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
        // Header and footer are inflated against the RecyclerView without attaching, so they get
        // its layout params and are then handed to the adapter as extra rows.
        mHeadView = (OfferwallHeadView) layoutInflater.inflate(R.layout.scneadsdk_offerwall_headview, mDownloadRecyclerView, false);
        mOfferwallRVAdapter.setHeadView(mHeadView);
        OfferwallFootView footView = (OfferwallFootView) layoutInflater.inflate(R.layout.scneadsdk_offerwall_footview, mDownloadRecyclerView, false);
        mOfferwallRVAdapter.setFooterView(footView);
        findViewById(R.id.close_btn).setOnClickListener(this);

    }

    private void initDownloadRecycleView() {
        mDownloadRecyclerView = (RecyclerView) findViewById(R.id.download_recycleview);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        // 设置每个item各自占据的比重
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A row of view type 1 takes one of the three spans, so three sit side by side;
                // any other type fills the whole width. For example, type 1 returns 1 and type 0
                // returns 3.
                int type = mOfferwallRVAdapter.getItemViewType(position);
                if (type == 1) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        mDownloadRecyclerView.setLayoutManager(layoutManager);
        mDownloadRecyclerView.addItemDecoration(new SpaceItemDecoration(getApplicationContext(),
                3));
        // With no item animator, the frequent updateDownloadState calls redraw rows in place
        // without change animations.
        mDownloadRecyclerView.setItemAnimator(null);

        // The span lookup above refers to this adapter; it is only called during layout, which
        // happens after setAdapter.
        mOfferwallRVAdapter = new OfferwallDownloadAdapter(getApplicationContext());
        mDownloadRecyclerView.setAdapter(mOfferwallRVAdapter);

        mOfferwallRVAdapter.setOnDownloadItemClickListener(new OfferwallDownloadAdapter.DownloadItemClickListener() {
            @Override
            public void onClick(DownloadItem data) {

                if (data == null) {
                    return;
                }
                String packageName = data.getPackageName();
                // A completed task asks to finish with the item's reward instead of starting a
                // download.
                if (data.isTaskComplete()) {
                    OfferwallManager.getsIns(getApplicationContext()).requestFinishTask(data.getPackageName(), data.getReward());
                } else {
                    // 非Wi-Fi网络且任务未开始的时候，走非Wi-Fi环境提示
                    boolean hasWifi = isWifiConnected();
                    // The non-Wi-Fi prompt only appears when Wi-Fi is off and the task has not
                    // started; otherwise the download goes ahead directly, even on mobile data.
                    if (!hasWifi && TaskStatusHelper.calTaskStatus(getApplicationContext(), data) == TaskStatusHelper.STATUS_NOT_START) {
                        // 非wifi情况下下载
                        checkAndCreateNonWIfiDownloadDialog();
                        // One dialog instance is reused and rebound to the tapped item before it
                        // is shown.
                        mNonWifiDownloadDialog.setData(data);
                        mNonWifiDownloadDialog.show();
                        OfferwallManager.getsIns(getApplicationContext()).staticOfferWallEvent("点击红包", packageName, data.getAppName(), 0);
                    } else {
                        // After starting the download, the analytics event is chosen by install
                        // state: not installed sends "点击红包" plus "安装应用" when the status is -3, the
                        // value onDownloadSuccess writes, or "下载应用" otherwise; installed sends
                        // "试玩应用".
                        OfferwallManager2.getIns(getApplicationContext()).download(OfferwallActivity.this, data);

                        if (!AppUtils.isAppInstall(getApplicationContext(), data.getPackageName())) {
                            // 点击抢红包事件
                            OfferwallManager.getsIns(getApplicationContext()).staticOfferWallEvent("点击红包", packageName, data.getAppName(), 0);
                            if (data.getDownloadStatus() == -3) {
                                // 安装应用事件
                                OfferwallManager.getsIns(getApplicationContext()).staticOfferWallEvent("安装应用", packageName, data.getAppName(), 0);
                            } else {
                                // 下载应用事件
                                OfferwallManager.getsIns(getApplicationContext()).staticOfferWallEvent("下载应用", packageName, data.getAppName(), 0);
                            }
                        } else {
                            // 试玩应用事件
                            OfferwallManager.getsIns(getApplicationContext()).staticOfferWallEvent("试玩应用", packageName, data.getAppName(), 0);
                        }
                    }
                }
            }

            private boolean isWifiConnected() {
                return DeviceUtils.isWifiConnected(getApplicationContext());
            }
        });
    }

    /**
     * Created lazily on first need and reused for later taps.
     */
    private void checkAndCreateNonWIfiDownloadDialog() {
        if (mNonWifiDownloadDialog == null) {
            mNonWifiDownloadDialog = new NonWifiDownloadDialog(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePageDataEvent(OfferwallHomeEvent eventData) {
        if (isDestory()) {
            return;
        }

        OfferwallHomeDataBean data = eventData.getData();
        switch (eventData.getWhat()) {
            // On success, the carousel is filled when data is present, and loadAd runs even when
            // the data is null.
            case OfferwallHomeEvent.EVENT_SUCCESS: {
                if (data != null) {
                    List<OfferwallHomeDataBean.CarouselDataBean> carouselDataS = data.getCarouselDataS();
                    if (mHeadView != null) {
                        mHeadView.setCarouselData(carouselDataS);
                    }
                }

                // 获取应用下载
                loadAd();

                break;
            }
            // On failure only the dialog is hidden; no items are loaded, so mLoadSuccess stays
            // false.
            case OfferwallHomeEvent.EVENT_FAIL: {
                hideDialog();
            }
            default: {
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUploadInstallEvent(RewardInfo eventData) {
        // 上报成功后弹出红包
        if (isDestory()) {
            return;
        }
        // The reward dialog is created once and reused for later rewards.
        if (mRewardDialog == null) {
            mRewardDialog = new RewardDialog(this);
        }
        int reward = eventData.getReward();
        mRewardDialog.setReward(reward);
        mRewardDialog.show();
        if (mOfferwallRVAdapter != null) {
            // The rewarded package's row is removed from the grid, and the returned item supplies
            // the app name for the "拆红包" event.
            DownloadItem data = mOfferwallRVAdapter.removeItemWithPackage(eventData.getPackageName());
            // 拆红包事件
            OfferwallManager.getsIns(getApplicationContext()).staticOfferWallEvent("拆红包", data.getAppName(), data.getAppName(), reward);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInstallEvent(StringEvent event) {
        if (isDestory()) {
            return;
        }
        // The installed package name carried by the event updates that row's install state.
        String packageName = event.getData();
        if (mOfferwallRVAdapter != null){
            mOfferwallRVAdapter.updateInstallState(packageName);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close button finishes the activity, but every click is still passed to the
        // auto-track helper.
        if (v.getId() == R.id.close_btn) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each registration made in onCreate is undone here so no events or callbacks reach the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mHeadView != null) {
            // The header gets an explicit destroy call with the activity.
            mHeadView.destroy();
        }

        OfferwallManager2.getIns(getApplicationContext()).unRegisterDownloadStateChange(this);

        OfferwallManager2.getIns(getApplicationContext()).unRegisterPointsEarnCallback(this);
    }

    @Override
    public void onDownloadStart(String packageName) {
        // Download callbacks map to updateDownloadState(package, progress, status): start uses
        // status 1 at progress 0, progress updates use 3, success uses -3 at 100, and failure uses
        // -1 at 0.
        mOfferwallRVAdapter.updateDownloadState(packageName, 0, 1);
    }

    @Override
    public void onDownloadProgressUpdate(String packageName, int progress, long downloadId) {
        mOfferwallRVAdapter.updateDownloadState(packageName, progress, 3);
    }

    @Override
    public void onDownloadSuccess(String packageName) {
        mOfferwallRVAdapter.updateDownloadState(packageName, 100, -3);
    }

    @Override
    public void onDownloadFailed(String packageName) {
            mOfferwallRVAdapter.updateDownloadState(packageName, 0, -1);
    }

    /**
     * This is the download listener's pause callback taking a package name, not the Activity
     * lifecycle method; it leaves the row unchanged.
     */
    @Override
    public void onPause(String packageName) {

    }


    @Override
    public void onPointsEarn(String packageName) {
        // Unlike the download callbacks, this one checks for destruction and a null adapter before
        // updating the row.
        if (!isDestory() && mOfferwallRVAdapter != null) {
            mOfferwallRVAdapter.updateItemStateToComplete(packageName);
        }
    }
}
