/*
 * Renders an interaction ad with the layout sceneadsdk_interction_style_6, which repeats the
 * title, description and a small icon in a second set of views. The constructor wires
 * center_container so that a tap there is forwarded to the bottom_container click view and also
 * reported to Sensors Data tracking. setNativeDate lets the superclass bind the usual views, then
 * copies the same icon, title and description into the second set. No banner render is created,
 * and the whole container serves as the banner container.
 */
package com.melsaro.sdk;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

public class CenterContainerRender extends BannerAdView {

    public CenterContainerRender(Context context, ViewGroup containerLayout) {
        super(context, containerLayout);
        // The container is only available after super() has run. The center area has no ad
        // handling of its own; it only relays taps.
        container.findViewById(R.id.center_container).setOnClickListener(this::onCenterClick);
    }

    @SensorsDataInstrumented
    private void onCenterClick(View v) {
        // Forwards the tap to the view returned by getClickView, so the click reaches the ad
        // handling attached to that view. The tap is then recorded for analytics.
        ClickHelper.performClick(getClickView());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public TextView getCountdownTV() {
        return container.findViewById(R.id.sceneAdSdk_count_down_close);
    }

    @Override
    public ImageView getIconIV() {
        return container.findViewById(R.id.icon);
    }

    @Override
    public View getCloseBtn() {
        return container.findViewById(R.id.iv_close);
    }

    @Override
    public TextView getAdTitleTV() {
        return container.findViewById(R.id.title);
    }

    @Override
    public TextView getBtnTV() {
        return container.findViewById(R.id.tv_view);
    }

    @Override
    public TextView getDesTV() {
        return container.findViewById(R.id.sub_title);
    }

    @NonNull
    @Override
    public View getClickView() {
        return container.findViewById(R.id.bottom_container);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_interction_style_6;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // The whole inflated container is returned because this layout has no dedicated media
        // frame.
        return container;
    }

    @Override
    protected void initBannerRender() {
        // this style uses no banner render
    }

    @Override
    public void setNativeDate(NativeAdWrapper<?> nativeDate) {
        super.setNativeDate(nativeDate);
        // With null data only the superclass call runs, and the second set of views keeps whatever
        // it showed before.
        if (nativeDate == null) {
            return;
        }
        // The small icon reuses the ad's icon URL with the shared default options and is loaded
        // through the image loader singleton.
        final ImageView iconIV = container.findViewById(R.id.iv_app_icon_small);
        ImageLoader.getInstance().displayImage(nativeDate.getIconUrl(), iconIV, ImageLoaderHelper.getDefaultOption());
        TextView titleTV2 = container.findViewById(R.id.title_2);
        TextView subTitle2 = container.findViewById(R.id.sub_title_2);
        titleTV2.setText(nativeDate.getTitle());
        subTitle2.setText(nativeDate.getDescription());
    }
}
