/*
 * Composes a StepView with two rows of step labels, one of descriptions and one of dates, each
 * label sized from cumulative step lengths. The setters are order-dependent:
 * setProgressStepsLength must come before setStepDescDate, or its null check throws. It must also
 * come before setStepDescTexts when the fail flag is set. setStepsLength must come before
 * setStepDescTexts. Every setter fully rebuilds its label row.
 */
package com.zalredor.leyu.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.leyu.R;

public class StepLayout extends FrameLayout {
    private LinearLayout mLlStepDescDate;
    private LinearLayout mLlStepDescText;
    private StepView mSv;
    private String[] mStepDescDate;
    private String[] mStepDescTexts;
    private int[] mStepsLength;
    private int[] mProgressStepsLength;
    /**
     * When true, the description at the last progress index is shown in the failure colour.
     */
    private boolean mIsFail;

    public StepLayout(@NonNull Context context) {
        this(context, null);
    }

    public StepLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_step, this, true);

        mSv = findViewById(R.id.sv);
        mLlStepDescText = findViewById(R.id.ll_step_desc_text);
        mLlStepDescDate = findViewById(R.id.ll_step_desc_date);
    }

    private void initStepDescDate() {
        if (mLlStepDescDate == null) {
            throw new IllegalArgumentException("mLlStepDescDate can not null!");
        }
        if (mProgressStepsLength == null) {
            throw new IllegalArgumentException("mProgressStepsLength can not null!");
        }
        // Each date label needs one matching progress entry; a length mismatch throws instead of
        // leaving labels without sizes.
        if (mStepDescDate.length != mProgressStepsLength.length) {
            throw new RuntimeException("mStepDescDate's length must equal to  mProgressStepsLength's length");
        }

        mLlStepDescDate.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mStepDescDate.length; i++) {
            // Entries are cumulative positions, so each label gets the gap from the previous
            // entry; for example, {100, 250, 400} gives 100, 150 and 150. The gap is passed as the
            // second LayoutParams argument (height), with weight 1.
            int width = i == 0 ? mProgressStepsLength[i] : (mProgressStepsLength[i] - mProgressStepsLength[i - 1]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width);
            View ll = inflater.inflate(R.layout.layout_step_desc_text, mLlStepDescDate, false);
            TextView tvStepDescText = ll.findViewById(R.id.tv_step_desc_text);
            tvStepDescText.setTextSize(13);
            tvStepDescText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            tvStepDescText.setText(mStepDescDate[i]);
            layoutParams.weight = 1;
            mLlStepDescDate.addView(ll, layoutParams);
        }
    }

    private void initStepDescTexts() {
        if (mStepDescTexts == null) {
            throw new IllegalArgumentException("mStepDescTexts can not null!");
        }
        if (mStepsLength == null) {
            throw new IllegalArgumentException("mStepsLength can not null!");
        }
        // Each description label must pair with one step length, which is checked the same way as
        // the date row.
        if (mStepDescTexts.length != mStepsLength.length) {
            throw new RuntimeException("mStepDescTexts's length must equal to  mStepsLength's length");
        }

        mLlStepDescText.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mStepDescTexts.length; i++) {
            // Uses the same cumulative-to-gap conversion as the date row, with larger, darker
            // text.
            int width = i == 0 ? mStepsLength[i] : (mStepsLength[i] - mStepsLength[i - 1]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width);
            View ll = inflater.inflate(R.layout.layout_step_desc_text, mLlStepDescText, false);
            TextView tvStepDescText = ll.findViewById(R.id.tv_step_desc_text);
            tvStepDescText.setTextSize(14);
            tvStepDescText.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvStepDescText.setText(mStepDescTexts[i]);
            layoutParams.weight = 1;
            // Only reads the progress array when mIsFail is true. For example, three progress
            // entries mark the description at index 2.
            if (mIsFail && i == mProgressStepsLength.length - 1) {
                tvStepDescText.setTextColor(getContext().getResources().getColor(R.color.color_FA3232));
            }
            mLlStepDescText.addView(ll, layoutParams);
        }
    }

    /**
     * Stores the progress and fail flag for the label rows, then forwards them unchanged to the
     * StepView. Labels that already exist are not recoloured until setStepDescTexts runs again.
     */
    public void setProgressStepsLength(int[] progressStepsLength, boolean isFail) {
        mProgressStepsLength = progressStepsLength;
        mIsFail = isFail;
        mSv.setProgressStepsLength(progressStepsLength, isFail);
    }

    /**
     * Builds the date row immediately, so the progress lengths must already be set.
     */
    public void setStepDescDate(String[] stepDescDate) {
        mStepDescDate = stepDescDate;
        initStepDescDate();
    }

    public void setStepDescTexts(String[] stepDescTexts) {
        mStepDescTexts = stepDescTexts;
        initStepDescTexts();
    }

    /**
     * Forwards the lengths to the StepView and keeps them for sizing the description row built by
     * setStepDescTexts.
     */
    public void setStepsLength(int[] stepsLength) {
        mStepsLength = stepsLength;
        mSv.setStepsLength(mStepsLength);
    }
}
