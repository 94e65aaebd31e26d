/*
 * An image view that draws through its own matrix. fitImage resets the matrix to fit the image
 * centered whenever the drawable or view size changes, and it counts that as scale 1. A pinch
 * multiplies the matrix around the pinch focus, clamped so the total scale stays between 1 and 5,
 * while a one-finger move translates it. mScale holds the total zoom relative to the fitted image.
 */
package com.ixronix.cprofile.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows its image fitted to the view; a pinch zooms it (1x to 5x) and one finger drags it.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 5f;
    /**
     * Field initializers run after the superclass constructor, so during that constructor mMatrix
     * is still null, which fitImage checks for.
     */
    private Matrix mMatrix = new Matrix();
    private float mScale = 1f;
    private float mLastX, mLastY;
    private boolean mDragging;
    private ScaleGestureDetector mScaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes the view draw with the matrix given to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so the total stays in range: at mScale 4, a raw 1.5 becomes
                // min(1.5, 5/4) = 1.25, reaching 5. At mScale 1.2, a raw 0.5 becomes max(1/1.2,
                // 0.5), about 0.83, reaching 1.
                float factor = Math.max(1f / mScale, Math.min(detector.getScaleFactor(), MAX_SCALE / mScale));
                mScale *= factor;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image is refitted, which also resets any zoom and drag.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits the image too, discarding the current zoom and drag.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first, which applies pinch zoom, before the drag
        // handling below.
        mScaleDetector.onTouchEvent(event);
        // Only a gesture that began and stayed with one finger drags, so ending a pinch does not jump.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mMatrix);
                }
                break;
        }
        // The last position is updated on every event, so the first move after a press is measured
        // from the press point.
        mLastX = event.getX();
        mLastY = event.getY();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // Called from the super constructor before mMatrix exists, and before the view is sized.
        if (mMatrix == null || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // Example: a 1000 by 500 image in a 500 by 500 view is scaled by 0.5 to 500 by 250 and
        // moved down 125 px to center it.
        mMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mScale = 1f;
        setImageMatrix(mMatrix);
    }
}
