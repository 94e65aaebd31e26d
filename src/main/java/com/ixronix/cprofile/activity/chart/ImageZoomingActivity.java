/*
 * Shows one image, named by a URL in the launching intent, in a zoomable TouchImageView, loading
 * it through Glide with a light grey placeholder and a cross-fade once it arrives.
 */
package com.ixronix.cprofile.activity.chart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ixronix.cprofile.R;
import com.ixronix.cprofile.data.constant.AppConstants;
import com.ixronix.cprofile.view.TouchImageView;

public class ImageZoomingActivity extends AppCompatActivity {

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_zoom);
        mContext = this;
        TouchImageView imgDisplay = findViewById(R.id.zoomImageView);

        Intent i = getIntent();
        String imageUrl = i.getStringExtra(AppConstants.IMAGE_URL);

        // mContext is the activity, so Glide ties this load to the activity's lifecycle.
        Glide.with(mContext)
                .load(imageUrl)
                .placeholder(R.color.grey_light)
                .crossFade()
                .into(imgDisplay);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
