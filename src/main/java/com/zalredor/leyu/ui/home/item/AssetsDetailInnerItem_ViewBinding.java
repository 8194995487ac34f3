/*
 * Binds each of the three TextView fields of an AssetsDetailInnerItem to the view with the
 * matching id inside a source view, and clears them again on unbind. ButterKnife's
 * findRequiredViewAsType throws if an id is missing from the layout or the view has a different
 * type, so the layout must contain all three ids.
 */
package com.zalredor.leyu.ui.home.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class AssetsDetailInnerItem_ViewBinding implements Unbinder {
    private AssetsDetailInnerItem target;

    @UiThread
    public AssetsDetailInnerItem_ViewBinding(AssetsDetailInnerItem target, View source) {
        this.target = target;

        target.mTvAssetsType = Utils.findRequiredViewAsType(source, R.id.assets_type, "field 'mTvAssetsType'", TextView.class);
        target.mTvAssetsDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_assets_detail_money, "field 'mTvAssetsDetailMoney'", TextView.class);
        target.mTvAssetsDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_assets_detail_date, "field 'mTvAssetsDetailDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetsDetailInnerItem target = this.target;
        // unbind works only once: the first call clears target, so a second call throws instead of
        // silently nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAssetsType = null;
        target.mTvAssetsDetailMoney = null;
        target.mTvAssetsDetailDate = null;
    }
}
