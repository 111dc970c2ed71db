/*
 * Base native-ad layout: the constructor inflates getAdContainerLayout, chooses a banner render
 * and routes clicks on the icon, title, description and banner container to getClickView.
 * setNativeDate then fills those views from a NativeAdWrapper and, last, once the content is in
 * place, registers the banner container and click view with the ad.
 */
package com.melsaro.sdk;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public abstract class BaseAdView implements NativeAdRender {

    private Context context;
    protected ViewGroup container;

    /**
     * 是否要求高度自适应内容
     */
    protected boolean wrapHeight;

    boolean enableDownloadGuide;

    boolean displayMarquee;

    protected AdRender render;

    /**
     * Only clicks on those four views are forwarded to getClickView; every click, forwarded or
     * not, is reported to Sensors tracking.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v == getIconIV() || v == getAdTitleTV() || v == getDesTV() || v == getBannerContainer()) {
                ClickHelper.performClick(getClickView());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 创建一个广告布局
     * @param context
     * @param parent 布局父节点
     */
    public BaseAdView(Context context, ViewGroup parent) {
        // Only the application context is kept, so no passed-in Activity is held; inflation still
        // uses the given context.
        this.context = context.getApplicationContext();
        // attachToRoot is false, so the caller must add getAdContainer to a parent itself. The
        // calls below run subclass overrides before the subclass constructors finish, so those
        // overrides must not rely on subclass fields.
        container = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), parent, false);

        initBannerRender();

        ImageView iconIV = getIconIV();
        if (iconIV != null) {
            iconIV.setOnClickListener(clickListener);
        }

        TextView titleTV = getAdTitleTV();
        if (titleTV != null) {
            titleTV.setOnClickListener(clickListener);
        }

        TextView desTV = getDesTV();
        if (desTV != null) {
            desTV.setOnClickListener(clickListener);
        }

        // This local shadows the container field and holds the banner container, which is not
        // necessarily the inflated root.
        ViewGroup container = getBannerContainer();
        if (container != null) {
            container.setOnClickListener(clickListener);
        }
    }

    /**
     * With no banner ImageView, render stays null and setNativeDate skips the banner step.
     */
    protected void initBannerRender() {
        ImageView bannerIV = getBannerIV();
        if (bannerIV != null) {
            setRender(new ImageRender(bannerIV));
        }
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    @SuppressWarnings("unchecked") // 添加范型是为了代入相应样式的ViewGroup
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        // The cast is unchecked, so asking for the wrong ViewGroup subtype fails with a
        // ClassCastException where the result is assigned.
        return (T) container;
    }

    @Override
    public ImageView getIconIV() {
        // Null by default, which turns off both icon click forwarding and the icon step of
        // setNativeDate unless a subclass overrides it.
        return null;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    /**
     * 设置横幅图片的渲染器
     */
    protected void setRender(AdRender render) {
        this.render = render;
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        this.enableDownloadGuide = enableDownloadGuide;
    }


    // 需在设置ratio后再调用
    @Override
    public void setNativeDate(NativeAdWrapper<?> object) {
        // Null data leaves every view unchanged and registers nothing.
        if (object == null) {
            return;
        }

        // 广告标题
        TextView title = getAdTitleTV();
        if (title != null) {
            title.setText(object.getTitle());
        }

        // 渲染广告角标，为0时隐藏
        if (object.getAdTag() != 0) {
            ImageView adTagIV = getAdTagIV();
            if (adTagIV != null) {
                // A nonzero tag is used as a drawable resource id.
                adTagIV.setImageResource(object.getAdTag());
            }

            ViewUtils.show(adTagIV);
        } else {
            ViewUtils.hide(getAdTagIV());
        }

        // 广告动作按钮
        TextView actionTV = getBtnTV();
        if (actionTV != null) {
            actionTV.setText(object.getBtnText());
        }


        // 广告描述文字
        TextView desTV = getDesTV();
        if (desTV != null) {
            desTV.setText(object.getDescription());
        }

        // 横幅图片
        if (render != null) {
            render.render(object);
        }

        // 广告Icon
        ImageView iconIV = getIconIV();
        if (iconIV != null) {
            // 没有icon时使用第一张图片
            String iconUrl = object.getIconUrl();
            // For an empty icon URL and images [a, b], the icon loads a.
            if (TextUtils.isEmpty(iconUrl)) {
                List<String> urls = object.getImageUrlList();
                if (urls != null && urls.size() > 0) {
                    iconUrl = urls.get(0);
                }
            }

            if (iconUrl != null) {
                ImageLoader.getInstance().displayImage(iconUrl, iconIV, ImageLoaderHelper.getDefaultOption());
            }
        }

        // 注册广告view
        object.registerView(getBannerContainer(), getClickView());
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
    }
}
