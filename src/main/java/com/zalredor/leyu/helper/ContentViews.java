/*
 * Returns the view an activity placed with setContentView, taken as child 0 of the
 * android.R.id.content container; getChildAt gives null if that container is empty.
 */
package com.zalredor.leyu.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalredor.leyu.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用来获取界面contentView的工具类
 */
public class ContentViews {

	private static final AtomicInteger idGenerator = new AtomicInteger(1);
	private static final int[] colorPrimaryAttr = {R.attr.colorPrimary};

	public static View getContentView(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
}
