/*
 * Draws the 3x3 pattern grid and holds the gesture in progress as an ordered list of point numbers
 * without repeats, fed by GestureListener through addPointAt, setFinger and finish. The view is
 * square, each point owns a third of its width, and the centre of point n is derived from n alone.
 * clearAfter keeps a finished gesture on screen in the error colour and locks touch input until
 * the delayed clear runs.
 */
package com.zalredor.leyu.ui.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalredor.leyu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码绘制区域：3x3 个点，手指划过的点依次连线。
 * Points are numbered 1-9 row by row. In verify mode (isVerify) a gesture that differs from
 * passWord is drawn in the error colour.
 */
public class GestureView extends View {

    private final boolean mIsVerify;
    private final String mPassWord;

    /**
     * Kept in selection order, so getGesture returns the points in the order they were touched.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no finger, and onDraw then skips the trailing line.
     */
    private float mFingerX = -1;
    private float mFingerY = -1;
    private boolean mError;
    /**
     * True from clearAfter until the clear has run; touches are ignored meanwhile.
     */
    private boolean mLocked;

    private final Runnable mClearRunnable = new Runnable() {
        @Override
        public void run() {
            clear();
        }
    };

    public GestureView(Context context, boolean isVerify, String passWord, GestureListener.Callback callback) {
        super(context);
        this.mIsVerify = isVerify;
        this.mPassWord = passWord;
        mLinePaint.setStyle(Paint.Style.STROKE);
        // Three density-independent pixels; point outlines use half of this width.
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
        setOnTouchListener(new GestureListener(this, callback));
    }

    /**
     * Adds this view to parent, centred and square.
     */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Clears the drawn gesture after delayTime ms (at once for 0). A gesture kept on screen
     * meanwhile is drawn in the error colour.
     */
    public void clearAfter(long delayTime) {
        // Cancels a pending clear first, so a second call restarts the delay instead of clearing
        // early.
        removeCallbacks(mClearRunnable);
        if (delayTime <= 0) {
            clear();
            return;
        }
        mLocked = true;
        mError = true;
        invalidate();
        postDelayed(mClearRunnable, delayTime);
    }

    boolean isLocked() {
        return mLocked;
    }

    void clear() {
        mSelected.clear();
        mFingerX = mFingerY = -1;
        mError = false;
        mLocked = false;
        invalidate();
    }

    /**
     * Selects the point under (x, y), if there is one and it is not selected yet.
     */
    void addPointAt(float x, float y) {
        float cell = getWidth() / 3f;
        // The width is zero before the first layout, so touches then select nothing.
        if (cell <= 0) {
            return;
        }
        // Example with width 300: cell is 100, and a touch at (150, 250) gives col 1, row 2, point
        // 8, centre (150, 250), hit radius 35. A small negative x truncates to column 0 but falls
        // outside the radius.
        int col = (int) (x / cell);
        int row = (int) (y / cell);
        if (col < 0 || col > 2 || row < 0 || row > 2) {
            return;
        }
        // Only the inner part of a cell counts, so a finger passing between points selects none.
        float dx = x - (col + 0.5f) * cell;
        float dy = y - (row + 0.5f) * cell;
        float hitRadius = cell * 0.35f;
        int point = row * 3 + col + 1;
        if (dx * dx + dy * dy <= hitRadius * hitRadius && !mSelected.contains(point)) {
            mSelected.add(point);
        }
        invalidate();
    }

    void setFinger(float x, float y) {
        mFingerX = x;
        mFingerY = y;
        invalidate();
    }

    void finish() {
        mFingerX = mFingerY = -1;
        // Only verify mode compares. An empty gesture also differs from a non-empty passWord.
        if (mIsVerify && !getGesture().equals(mPassWord)) {
            mError = true;
        }
        invalidate();
    }

    String getGesture() {
        StringBuilder builder = new StringBuilder();
        for (Integer point : mSelected) {
            builder.append(point);
        }
        return builder.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = width;
        // The square side is the width, or the smaller of width and height when the height is
        // bounded; for example, 1080 by 900 gives 900.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 3f;
        float radius = cell * 0.3f;
        int activeColor = getResources().getColor(mError ? R.color.color_FF4C4C : R.color.color_4AA1F7);
        int normalColor = getResources().getColor(R.color.color_dddddd);

        mLinePaint.setColor(activeColor);
        // Lines join consecutive selected points in order, so a single selected point draws no
        // line.
        for (int i = 1; i < mSelected.size(); i++) {
            canvas.drawLine(centerX(mSelected.get(i - 1), cell), centerY(mSelected.get(i - 1), cell),
                    centerX(mSelected.get(i), cell), centerY(mSelected.get(i), cell), mLinePaint);
        }
        // The trailing line follows the finger only while a gesture is in progress.
        if (!mSelected.isEmpty() && mFingerX >= 0) {
            int last = mSelected.get(mSelected.size() - 1);
            canvas.drawLine(centerX(last, cell), centerY(last, cell), mFingerX, mFingerY, mLinePaint);
        }

        for (int point = 1; point <= 9; point++) {
            boolean selected = mSelected.contains(point);
            float cx = centerX(point, cell);
            float cy = centerY(point, cell);
            mPointPaint.setStyle(Paint.Style.STROKE);
            mPointPaint.setStrokeWidth(mLinePaint.getStrokeWidth() / 2);
            mPointPaint.setColor(selected ? activeColor : normalColor);
            canvas.drawCircle(cx, cy, radius, mPointPaint);
            if (selected) {
                mPointPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, radius / 3, mPointPaint);
            }
        }
    }

    private static float centerX(int point, float cell) {
        // Example: point 6 has index 5, column 5 % 3 = 2 and row 5 / 3 = 1, so its centre is (2.5
        // cell, 1.5 cell).
        return ((point - 1) % 3 + 0.5f) * cell;
    }

    private static float centerY(int point, float cell) {
        return ((point - 1) / 3 + 0.5f) * cell;
    }
}
