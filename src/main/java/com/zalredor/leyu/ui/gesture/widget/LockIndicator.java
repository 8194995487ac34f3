/*
 * Draws a 3x3 grid of small circles as a preview of a gesture path: setPath stores the string and
 * invalidates, and onDraw fills each point whose digit appears in it and outlines the rest.
 */
package com.zalredor.leyu.ui.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalredor.leyu.R;

/**
 * 手势密码的小预览：3x3 个小圆，已画过的点（setPath 的数字 1-9）填充显示。
 */
public class LockIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, so onDraw can call indexOf without a check.
     */
    private String mPath = "";

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * @param path the gesture as GestureView reports it; "" shows no point
     */
    public void setPath(String path) {
        mPath = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Square cells come from the shorter side and are anchored at the top-left; e.g. a 90x120
        // view gives cell 30 and radius 9, and point 5 is centred at (45, 45).
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell * 0.3f;
        for (int point = 1; point <= 9; point++) {
            // Only membership counts, so the order of the digits and any repeats in the path don't
            // change the drawing.
            boolean selected = mPath.indexOf((char) ('0' + point)) >= 0;
            mPaint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(getResources().getColor(selected ? R.color.color_4AA1F7 : R.color.color_dddddd));
            canvas.drawCircle(((point - 1) % 3 + 0.5f) * cell, ((point - 1) / 3 + 0.5f) * cell, radius, mPaint);
        }
    }
}
