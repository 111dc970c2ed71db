/*
 * Guide banner row that shows both the remaining count and the already-taken count from
 * NewsManager. It reads both on each bind, so recycled rows pick up current values.
 */
package com.obraren.sceneadsdk.news.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsaro.sdk.NewsManager;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news.home.data.NewsListData;

public class FakeGuideViewHolder2 extends BaseFakeGuideViewHolder {

    private TextView fadeRemainTV;
    private TextView totalGetTV;

    public FakeGuideViewHolder2(View itemView) {
        super(itemView);
        bannerIV = itemView.findViewById(R.id.fake_guide_banner);
        fadeRemainTV = itemView.findViewById(R.id.fade_remain_count);
        totalGetTV = itemView.findViewById(R.id.fake_guide_total_get);
    }

    @Override
    public void bindData(NewsListData.NewsItemData data) {
        super.bindData(data);
        NewsManager newsManager = NewsManager.getIns(itemView.getContext());
        if (fadeRemainTV != null) {

            int total = newsManager.getTotalFakeCount();
            int had = newsManager.getHadGetFakeCount();
            // Remaining is total minus taken, for example 10 minus 4 gives "4" taken and "6"
            // remaining. It is not clamped at zero.
            int n = total - had;
            fadeRemainTV.setText(String.valueOf(n));
        }
        if (totalGetTV != null) {
            int had = newsManager.getHadGetFakeCount();
            // The taken count is inserted into the %d slot of the fixed text.
            totalGetTV.setText(String.format("已领%d个，今日还有", had));
        }
    }
}
