/*
 * Draws a vertical chain of step markers down the left edge: each step is a filled circle with an
 * icon bitmap on it, and a one-pixel vertical line at x equal to the circle radius joins it to the
 * next step. setStepsLength supplies where each following step starts, and setProgressStepsLength
 * says how many steps are done and whether the last done one failed. Both setters store their
 * input and call invalidate, so onDraw repaints from these fields: done steps first, in the
 * color_80D136 resource or red for a failure, then the remaining steps in color_dddddd.
 */
package com.zalredor.leyu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;

public class StepView extends View {

    private Paint mCirclePaint;
    private Bitmap mIconSuccessBitmap;
    private Paint mBitmapPaint;
    private Bitmap mIconFailBitmap;
    private Paint mLinePaint;
    private int mCircleRadius;
    private int mPaddingValue;
    /**
     * Entry i is the absolute top y, in pixels, of step i + 1, not a gap; step 0 always starts at
     * y 0, and the array length is the number of steps drawn.
     */
    private int[] mStepsLength = new int[]{};
    private int[] mProgressStepsLength = new int[]{};
    private boolean mIsFail;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initPaint();
        initBitmap();
        initData();
    }

    private void initBitmap() {
        mIconSuccessBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_step_success);
        mIconFailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_step_fail);
    }

    private void initData() {
        mPaddingValue = DisplayUtils.dp2pxWithContext(getContext(), 2.0F);
    }

    private void initPaint() {

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(getResources().getColor(R.color.color_80D136));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1);

        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int stopY = 0;
        // The icon is drawn mPaddingValue in from the circle's edge. Example: a 40 px wide icon
        // and 4 px padding give a radius of 24, so each circle is 48 px across and centered at x
        // 24, with the icon drawn from x 4 to 44.
        mCircleRadius = mIconSuccessBitmap.getWidth() / 2 + mPaddingValue;

        mCirclePaint.setColor(getResources().getColor(R.color.color_80D136));
        mLinePaint.setColor(getResources().getColor(R.color.color_80D136));

        for (int i = 0; i < mProgressStepsLength.length; i++) {

            int length = mStepsLength[i];

            // A failed last done step gets a red circle and the fail icon, and the line paint
            // turns grey here, so both segments of its outgoing line come out grey.
            if (i == mProgressStepsLength.length - 1 && mIsFail) {
                mCirclePaint.setColor(Color.RED);
                canvas.drawCircle(mCircleRadius, stopY + mCircleRadius, mCircleRadius, mCirclePaint);
                canvas.drawBitmap(mIconFailBitmap, mPaddingValue, stopY + mPaddingValue, mBitmapPaint);
                mLinePaint.setColor(getResources().getColor(R.color.color_dddddd));
            } else {
                mCirclePaint.setColor(getResources().getColor(R.color.color_80D136));
                canvas.drawCircle(mCircleRadius, stopY + mCircleRadius, mCircleRadius, mCirclePaint);
                canvas.drawBitmap(mIconSuccessBitmap, mPaddingValue, stopY + mPaddingValue, mBitmapPaint);
            }

            // The final step in mStepsLength gets no line below it. Each line runs from the
            // circle's bottom, stopY + 2r, to the next circle's center, length + r, which that
            // circle then covers.
            if (i != mStepsLength.length - 1) {
                // The line leaving the last completed step is drawn in two segments that meet
                // halfway to the next step, the second in grey.
                if (i == mProgressStepsLength.length - 1) {
                    // Example: stopY 60, length 120 and radius 12 give a first segment from 84 to
                    // 102 and a grey one from 102 to 132.
                    canvas.drawLine(mCircleRadius, stopY + mCircleRadius * 2, mCircleRadius, (stopY + length) / 2 + mCircleRadius, mLinePaint);
                    mLinePaint.setColor(getResources().getColor(R.color.color_dddddd));
                    canvas.drawLine(mCircleRadius, (stopY + length) / 2 + mCircleRadius, mCircleRadius, length + mCircleRadius, mLinePaint);

                } else {
                    canvas.drawLine(mCircleRadius, stopY + mCircleRadius * 2, mCircleRadius, length + mCircleRadius, mLinePaint);
                }
            }

            stopY = length;
        }

        mCirclePaint.setColor(getResources().getColor(R.color.color_dddddd));
        mLinePaint.setColor(getResources().getColor(R.color.color_dddddd));
        // Continues stopY from the loop above. With an empty progress array it starts at step 0
        // and draws every step grey, each still with the success icon.
        for (int i = mProgressStepsLength.length; i < mStepsLength.length; i++) {

            int length = mStepsLength[i];

            canvas.drawCircle(mCircleRadius, stopY + mCircleRadius, mCircleRadius, mCirclePaint);
            canvas.drawBitmap(mIconSuccessBitmap, mPaddingValue, stopY + mPaddingValue, mBitmapPaint);
            if (i != mStepsLength.length - 1) {
                canvas.drawLine(mCircleRadius, stopY + mCircleRadius * 2, mCircleRadius, length + mCircleRadius, mLinePaint);
            }
            stopY = length;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getDefaultSize returns the spec size for both EXACTLY and AT_MOST, so wrap_content takes
        // all the space offered rather than fitting the steps.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setProgressStepsLength(int[] progressStepsLength,boolean isFail) {
        mProgressStepsLength = progressStepsLength;
        mIsFail = isFail;
        invalidate();
    }

    public void setStepsLength(int[] stepsLength) {
        mStepsLength = stepsLength;
        invalidate();
    }
}
