/*
 * Renders one asset-detail record as a list row showing its type name, creation time and signed
 * amount. The amount is colored by its sign, which is read from the text. init must run before
 * bindData, because the three TextView fields stay null until ButterKnife binds them to the row
 * view.
 */
package com.zalredor.leyu.ui.home.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.ui.home.model.entity.AssetsDetailResp;
import com.zalredor.leyu.util.AppContextUtils;

public class AssetsDetailInnerItem extends ItemHolder {
    @BindView(R.id.tv_assets_detail_money)
    TextView mTvAssetsDetailMoney;
    @BindView(R.id.tv_assets_detail_date)
    TextView mTvAssetsDetailDate;
    @BindView(R.id.assets_type)
    TextView mTvAssetsType;

    public void bindDetail(AssetsDetailResp.DataResp.DetailResp detailResp) {
        mTvAssetsType.setText(detailResp.typeName);
        mTvAssetsDetailDate.setText(detailResp.createTime);
        // The sign comes from the text prefix rather than a parsed number, so amount must be
        // non-null. For example, "-12.50" is shown red as given, while "12.50" and "0" are shown
        // green as "+12.50" and "+0".
        if (detailResp.amount.startsWith("-")) {
            mTvAssetsDetailMoney.setTextColor(AppContextUtils.getColor(R.color.color_F92121));
            mTvAssetsDetailMoney.setText(detailResp.amount);
        } else {
            mTvAssetsDetailMoney.setTextColor(AppContextUtils.getColor(R.color.color_80d136));
            mTvAssetsDetailMoney.setText(String.format("+%s", detailResp.amount));
        }
    }

    @Override
    public void bindData(Object object) {
        // Any object that is not a DetailResp fails here with a ClassCastException.
        bindDetail((AssetsDetailResp.DataResp.DetailResp) object);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_assets_detail_inner;
    }

    @Override
    public void init(View convertView) {
        ButterKnife.bind(this, convertView);
    }
}
