package com.ixronix.cprofile.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into an ImageView through Glide, which caches and cancels per view.
 */
public class ImageLoader {
    private Activity mActivity;

    public ImageLoader(Activity activity) {
        mActivity = activity;
    }

    public void displayImage(String url, ImageView imageView) {
        Glide.with(mActivity)
                .load(url)
                .crossFade()
                .into(imageView);
    }
}
