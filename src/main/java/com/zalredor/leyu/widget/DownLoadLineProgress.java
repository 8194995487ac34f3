/*
 * Draws a horizontal progress bar: a grey rounded bar across the whole view, then a red rounded
 * bar over it from the left edge, sized by the stored progress. setProgress clamps the value,
 * stores it and calls invalidate, so the next onDraw paints with the new value.
 */
package com.zalredor.leyu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalredor.leyu.R;

/**
 * 下载进度条：灰色底条上画出 0-100 的进度。
 */
public class DownLoadLineProgress extends View {

    private Paint mPaint;
    private RectF mRect = new RectF();
    private int mProgress;

    public DownLoadLineProgress(Context context) {
        this(context, null);
    }

    public DownLoadLineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Values outside 0-100 are drawn as 0 or 100.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius gives both bars fully round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(getResources().getColor(R.color.color_dddddd));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The same rect is reused and only its right edge moves: a width of 300 px and progress 40
        // give a red bar 120 px wide, and the float division keeps fractions.
        mRect.right = getWidth() * mProgress / 100f;
        mPaint.setColor(getResources().getColor(R.color.color_FF4C4C));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
