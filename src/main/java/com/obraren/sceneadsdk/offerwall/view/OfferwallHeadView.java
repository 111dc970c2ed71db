package com.obraren.sceneadsdk.offerwall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melsaro.sdk.ImageLoaderHelper;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.offerwall.data.OfferwallHomeDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Head of the offerwall list: a carousel of the page data's images that turns every few seconds
 * while it has more than one page. A tap opens the page's redirect through LaunchHelper.
 */
public class OfferwallHeadView extends LinearLayout {

    private static final long TURN_INTERVAL = 3000L;

    private ViewPager carouselPager;
    private final List<OfferwallHomeDataBean.CarouselDataBean> carouselData = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = carouselData.size();
            if (carouselPager != null && count > 1) {
                carouselPager.setCurrentItem((carouselPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, TURN_INTERVAL);
            }
        }
    };

    public OfferwallHeadView(Context context) {
        this(context, null);
    }

    public OfferwallHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        carouselPager = findViewById(R.id.offerwall_carousel_pager);
        carouselPager.setAdapter(new CarouselAdapter());
        ViewUtils.hide(carouselPager);
    }

    public void setCarouselData(List<OfferwallHomeDataBean.CarouselDataBean> data) {
        handler.removeCallbacks(turnTask);
        carouselData.clear();
        if (data != null) {
            carouselData.addAll(data);
        }
        if (carouselPager == null) {
            return;
        }
        carouselPager.getAdapter().notifyDataSetChanged();
        if (carouselData.isEmpty()) {
            ViewUtils.hide(carouselPager);
        } else {
            ViewUtils.show(carouselPager);
            carouselPager.setCurrentItem(0, false);
            handler.postDelayed(turnTask, TURN_INTERVAL);
        }
    }

    /**
     * Stops the carousel; called when the page goes away.
     */
    public void destroy() {
        handler.removeCallbacks(turnTask);
    }

    private class CarouselAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return carouselData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final OfferwallHomeDataBean.CarouselDataBean bean = carouselData.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(bean.getImgUrl(), imageView, ImageLoaderHelper.getDefaultOption());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.getRedirect())) {
                        LaunchHelper.launch(v.getContext(), bean.getRedirect());
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
