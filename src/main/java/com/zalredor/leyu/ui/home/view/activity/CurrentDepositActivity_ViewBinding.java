/*
 * Connects CurrentDepositActivity's annotated view fields to views in a given source tree and
 * clears them again. The constructor looks up the list, the refresh layout and the borrower title
 * by id and casts them, and unbind() nulls those fields once, throwing IllegalStateException if it
 * is called a second time.
 */
package com.zalredor.leyu.ui.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalredor.leyu.R;

public class CurrentDepositActivity_ViewBinding implements Unbinder {
	private CurrentDepositActivity target;

	@UiThread
	public CurrentDepositActivity_ViewBinding(CurrentDepositActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if a view is missing or has another type, and the quoted
		// field name appears in that error.
		target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		target.mLlTitleBorrower = Utils.findRequiredViewAsType(source, R.id.ll_title_borrower, "field 'mLlTitleBorrower'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CurrentDepositActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mListView = null;
		target.mRefreshLayout = null;
		target.mLlTitleBorrower = null;
	}
}
