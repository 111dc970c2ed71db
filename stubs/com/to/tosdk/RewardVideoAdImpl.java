// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: a reward video ad made from a served entity. Showing it opens a dialog (the video):
// it counts as shown at once, a tap on it is a click, and closing it completes the video and
// gives the reward before the close.
package com.to.tosdk;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaro.sdk.RewardVideoAd;
import com.tmsdk.module.ad.AdManager;
import com.tmsdk.module.ad.StyleAdEntity;

public class RewardVideoAdImpl implements RewardVideoAd {

    private final AdManager adManager;
    private final StyleAdEntity entity;

    public RewardVideoAdImpl(AdManager adManager, StyleAdEntity entity) {
        this.adManager = adManager;
        this.entity = entity;
    }

    @Override
    public String getSubTitle() {
        return entity.mSubTitle;
    }

    @Override
    public String getPkgName() {
        return entity.mPkgName;
    }

    @Override
    public String getIconUrl() {
        return entity.mIconUrl;
    }

    @Override
    public boolean isDownloadAd() {
        return !TextUtils.isEmpty(entity.mPkgName) && !TextUtils.isEmpty(entity.mDownloadUrl);
    }

    @Override
    public void showRewardVideoAd(Activity activity, final RewardVideoListener2 listener) {
        show(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(RewardVideoAdImpl.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoComplete(RewardVideoAdImpl.this);
                    listener.onReward(RewardVideoAdImpl.this);
                    listener.onAdClose(RewardVideoAdImpl.this);
                }
            }
        });
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    @Override
    public void showCoinVideoAd(Activity activity, final CoinVideoListener listener) {
        show(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(RewardVideoAdImpl.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoReward(RewardVideoAdImpl.this);
                    listener.onAdClose(RewardVideoAdImpl.this);
                }
            }
        });
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    private void show(Activity activity, final Runnable onClick, final Runnable onClose) {
        adManager.onAdDisplay(entity);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Views take the dialog's (dark) theme, so their text is light on its black.
        LinearLayout root = new LinearLayout(dialog.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(dialog.getContext());
        title.setText(entity.mMainTitle);
        title.setPadding(32, 200, 32, 32);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adManager.onAdClick(entity);
                onClick.run();
            }
        });
        TextView close = new TextView(dialog.getContext());
        close.setText("关闭");
        close.setPadding(32, 32, 32, 32);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClose.run();
            }
        });
        root.addView(title);
        root.addView(close);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.show();
    }
}
