// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: the points wall: a dialog listing its download ads; all count as shown when it opens,
// a tap on one is its click (and starts its download), the close row closes it.
package com.melsaro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class PointsWallAdImpl implements PointsWallAd {

    private final List<DownloadAd> ads;

    public PointsWallAdImpl(List<DownloadAd> ads) {
        this.ads = ads;
    }

    @Override
    public void showAd(Activity activity, final PointsWallListener listener) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final DownloadAd ad : ads) {
            TextView row = new TextView(activity);
            row.setText(ad.getTitle() + "  " + ad.getBtnText());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(ad);
                        listener.onAdDownloadStarted(ad);
                    }
                }
            });
            list.addView(row);
        }
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setPadding(32, 24, 32, 24);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        list.addView(close);
        dialog.setContentView(list);
        dialog.setCancelable(false);
        dialog.show();
        if (listener != null) {
            for (DownloadAd ad : ads) {
                listener.onAdShown(ad);
            }
        }
    }
}
