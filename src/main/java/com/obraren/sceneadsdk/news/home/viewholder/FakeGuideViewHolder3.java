/*
 * Guide banner row that shows only the already-taken count, read from NewsManager on each bind.
 */
package com.obraren.sceneadsdk.news.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsaro.sdk.NewsManager;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news.home.data.NewsListData;

public class FakeGuideViewHolder3 extends BaseFakeGuideViewHolder {

    private TextView totalGetTV;

    public FakeGuideViewHolder3(View itemView) {
        super(itemView);
        bannerIV = itemView.findViewById(R.id.fake_guide_banner);
        totalGetTV = itemView.findViewById(R.id.fake_guide_total_get);
    }

    @Override
    public void bindData(NewsListData.NewsItemData data) {
        super.bindData(data);
        NewsManager newsManager = NewsManager.getIns(itemView.getContext());
        if (totalGetTV != null) {
            int had = newsManager.getHadGetFakeCount();
            totalGetTV.setText(String.valueOf(had));

        }
    }
}
