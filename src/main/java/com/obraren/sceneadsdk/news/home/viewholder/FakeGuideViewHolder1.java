/*
 * Guide banner row that shows a remaining count next to the banner. The count is computed from
 * NewsManager's totals on every bind.
 */
package com.obraren.sceneadsdk.news.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsaro.sdk.NewsManager;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news.home.data.NewsListData;

public class FakeGuideViewHolder1 extends BaseFakeGuideViewHolder {

    private TextView fadeRemainTV;

    public FakeGuideViewHolder1(View itemView) {
        super(itemView);
        bannerIV = itemView.findViewById(R.id.fake_guide_banner);
        fadeRemainTV = itemView.findViewById(R.id.fade_remain_count);
    }

    @Override
    public void bindData(NewsListData.NewsItemData data) {
        super.bindData(data);
        if (fadeRemainTV != null) {
            NewsManager newsManager = NewsManager.getIns(itemView.getContext());
            int total = newsManager.getTotalFakeCount();
            int had = newsManager.getHadGetFakeCount();
            // The remaining count is total minus already taken, for example 5 minus 2 gives "3".
            // It is not clamped, so it goes negative if had is greater than total.
            int n = total - had;
            fadeRemainTV.setText(String.valueOf(n));
        }
    }
}
