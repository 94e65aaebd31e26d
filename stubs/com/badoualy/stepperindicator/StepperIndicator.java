// Stand-in for the StepperIndicator library (written from the app's calls).
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** One circle per step, the current one in blue; a tap on step i reports i. */
public class StepperIndicator extends View {

    public interface OnStepClickListener {
        void onStepClicked(int step);
    }

    private final List<OnStepClickListener> mListeners = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStepCount;
    private int mCurrentStep;

    public StepperIndicator(Context context) {
        super(context);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        setStepCount(pager.getAdapter().getCount());
        mCurrentStep = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentStep = position;
                invalidate();
            }
        });
    }

    public void setStepCount(int stepCount) {
        mStepCount = stepCount;
        invalidate();
    }

    public void addOnStepClickListener(OnStepClickListener listener) {
        mListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mStepCount > 0) {
            int step = Math.min((int) (event.getX() * mStepCount / getWidth()), mStepCount - 1);
            for (OnStepClickListener listener : mListeners) {
                listener.onStepClicked(step);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A row of circles 40dp high, not the whole height wrap_content offers.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only a row of circles with the current one in blue, whereas the library also joins
        // the steps with lines and marks steps already done.
        float stepWidth = (float) getWidth() / mStepCount;
        float radius = Math.min(stepWidth, getHeight()) / 4;
        for (int i = 0; i < mStepCount; i++) {
            mPaint.setColor(i == mCurrentStep ? Color.BLUE : Color.LTGRAY);
            canvas.drawCircle(stepWidth * (i + 0.5f), getHeight() / 2f, radius, mPaint);
        }
    }
}
