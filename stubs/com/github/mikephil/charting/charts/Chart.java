// Stand-in for the MPAndroidChart library (written from the app's calls).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Keeps its data but draws nothing. */
public abstract class Chart<T extends ChartData<?>> extends View {
    private T mData;
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /**
     * No animation here; MPAndroidChart animates the y values over the given time.
     */
    public void animateY(int durationMillis) {
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    /**
     * Only redraws here; MPAndroidChart also recomputes axis ranges and offsets from the data.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Writes the view as PNG to external storage + pathOnSD + "/" + title + ".png". */
    public boolean saveToPath(String title, String pathOnSD) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStorageDirectory() + pathOnSD);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, title + ".png"))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
