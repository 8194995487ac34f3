/*
 * Shows text split into groups by a separator string. setPattern turns group lengths into running
 * end positions, and setTextToSeparate appends the separator after each character whose count
 * reaches one of them. getNonSeparatorText removes the separator to give back the raw value.
 */
package com.zalredor.leyu.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * description : 分隔符TextView
 */
public class SeparateTextView extends TextView {

	private static final String SPACE = " ";

	private int[] mPattern = new int[] {};
	private int[] mIntervals;
	private String mSeparator = SPACE;

	public SeparateTextView(Context context) {
		super(context);
	}

	public SeparateTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public SeparateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public String getNonSeparatorText() {
		// The separator is removed as literal text, so "." or "|" works too.
		return getText().toString().replace(mSeparator, "");
	}

	/**
	 * set length of each group between separators
	 *
	 */
	public void setPattern(@NonNull int[] pattern) {

		if (pattern == null) {
			throw new IllegalArgumentException("pattern can't be null !");
		}

		mPattern = pattern;

		// Stores running totals. For example, pattern {3, 4} gives intervals {3, 7}. With an empty
		// pattern no separator is ever added.
		mIntervals = new int[pattern.length];

		int sum = 0;
		for (int i = 0; i < pattern.length; i++) {
			sum += pattern[i];
			mIntervals[i] = sum;
		}
	}

	/**
	 * 设置分隔符
	 */
	public void setSeparator(@NonNull String separator) {
		if (separator == null) {
			throw new IllegalArgumentException("separator can't be null !");
		}

		// Changing the separator does not reformat text already shown, and getNonSeparatorText
		// then removes only the new separator.
		mSeparator = separator;
	}

	public void setTextToSeparate(@NonNull CharSequence text) {
		if (text == null) {
			return;
		}
		setText("");
		for (int i = 0; i < text.length(); i++) {
			append(text.subSequence(i, (i + 1)));
			// Tracing pattern {3, 4} with text 1381234567: separators follow characters 3 and 7,
			// giving 138 1234 567.
			for (int j = 0; j < mPattern.length; j++) {
				if (i + 1 == mIntervals[j]) {
					append(mSeparator);
				}
			}
		}
	}

}
