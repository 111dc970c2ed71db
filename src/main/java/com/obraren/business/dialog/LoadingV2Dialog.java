package com.obraren.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.obraren.business.R;

/**
 * The loading indicator pages show over themselves: a spinner, or the image at setImageUrl's
 * address (e.g. an animated GIF) when one is given.
 */
public class LoadingV2Dialog extends Dialog {

    private String imageUrl;

    private ProgressBar progressBar;

    private ImageView imageView;

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.style.TranslucentDialog);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        if (imageView != null) {
            bindImage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(getContext());
        progressBar = new ProgressBar(getContext());
        content.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        imageView = new ImageView(getContext());
        content.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
        bindImage();
    }

    private void bindImage() {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(imageUrl).into(imageView);
        }
    }
}
