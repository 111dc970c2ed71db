/*
 * Builds the Android views and RelativeLayout parameters used to display ads: a centered image
 * inside a LinearLayout, a full-cover center-cropped image on a white RelativeLayout, a rounded
 * translucent gray label TextView, and params that pin a view to the bottom or the top-right
 * corner. Both image views get their picture from a Drawable loaded through Glide. Every method
 * catches any Throwable, prints the stack trace and returns null, so callers must null-check each
 * result before adding it to a layout.
 */
package com.melsaro.sdk;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stateless set of static helpers; nothing is cached between calls, so each call creates new views
 * bound to the given Context.
 */
public class AdViewFactory {

    /**
     * Wraps the image view from createImageView in a new LinearLayout, so the caller gets a
     * container rather than the bare ImageView.
     */
    public static LinearLayout createImageLayout(Context context, Drawable drawable, int maxHeight){
        try {
            ImageView imageView = createImageView(context,drawable,maxHeight);
            LinearLayout linearLayout = new LinearLayout(context);
            // The image view fills the wrapper in both directions; the picture is centered inside
            // it by the CENTER scale type that createImageView sets.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            linearLayout.addView(imageView,layoutParams);
            return linearLayout;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Gives full-width params whose height is maxHeight in pixels; for example, 300 yields a strip
     * as wide as the parent and 300 px tall.
     */
    public static RelativeLayout.LayoutParams createBottomParams(int maxHeight){
        try {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
            // Only takes effect when the view is added to a RelativeLayout, which keeps the strip
            // on the parent's bottom edge.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            return layoutParams;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Produces a white full-size layout holding one image that covers it completely.
     */
    public static RelativeLayout createCoverLayout(Context context, Drawable drawable){
        try {
            ImageView imageView = new ImageView(context);
            // CENTER_CROP scales the image until it covers the whole view and cuts off whatever
            // overflows, so no white borders remain once it is loaded.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(drawable).into(imageView);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            RelativeLayout relativeLayout = new RelativeLayout(context);
            // White shows behind the image view until Glide has delivered the picture.
            relativeLayout.setBackgroundColor(Color.WHITE);
            relativeLayout.addView(imageView,layoutParams);

            return relativeLayout;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Creates a pill-shaped label; the caller sets its text.
     */
    public static TextView createLabelView(Context context){
        try {
            TextView textView = new TextView(context);
            // Padding is given in dp (8 horizontal, 4 vertical) and converted to pixels so it
            // scales with screen density.
            int hPadding = DeviceUtils.dp2px(context, 8);
            int vPadding = DeviceUtils.dp2px(context, 4);
            textView.setPadding(hPadding, vPadding, hPadding, vPadding);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.GRAY);
            // The corner radius is 70 raw pixels, not dp, and alpha 100 out of 255 leaves the gray
            // background about 40% opaque.
            gradientDrawable.setCornerRadius(70);
            gradientDrawable.setAlpha(100);
            // setBackground exists only from API 16; older releases fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                textView.setBackground(gradientDrawable);
            } else {
                textView.setBackgroundDrawable(gradientDrawable);
            }
            textView.setTextColor(Color.WHITE);
            // TextView.setTextSize(float) interprets the value as sp, so the text follows the
            // user's font scale.
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            return textView;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Params for a box 88 dp wide and as tall as its content, placed in the parent's top-right
     * corner.
     */
    public static RelativeLayout.LayoutParams createTopRightParams(Context context){
        try {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DeviceUtils.dp2px(context,88), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The margins are 20 raw pixels on every side, so the gap to the corner varies with
            // screen density.
            layoutParams.setMargins(20,20,20,20);
            return layoutParams;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by createImageLayout; a null result there makes the wrapper's addView fail, and that
     * method then returns null as well.
     */
    private static ImageView createImageView(Context context, Drawable drawable, int maxHeight) {
        try {
            ImageView imageView = new ImageView(context);
            // CENTER shows the image at its own size without scaling, so anything larger than the
            // view is clipped at the edges.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setMaxHeight(maxHeight);
            Glide.with(context).load(drawable).into(imageView);
            return imageView;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }
}
