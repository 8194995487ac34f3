/*
 * Shows one recharge record row: init binds the date, money and status views, and bindData casts
 * the object and passes it to bindRechargeRecord. That method prefixes the amount with a yuan sign
 * and copies the creation time. It colors the status text by txStatus and takes the status wording
 * from getRechargeStatus.
 */
package com.zalredor.leyu.ui.member.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.ui.member.model.entity.RechargeRecordResp;

public class RechargeRecordItem extends ItemHolder {

    @BindView(R.id.tv_recharge_date)
    TextView mTvRechargeDate;
    @BindView(R.id.tv_recharge_money)
    TextView mTvRechargeMoney;
    @BindView(R.id.tv_recharge_status)
    TextView mTvRechargeStatus;

    public void bindRechargeRecord(RechargeRecordResp.DataResp dataResp) {
        // Plain string concatenation, so an amount of 100 shows as ¥100 and no number formatting
        // is applied here.
        mTvRechargeMoney.setText("¥" + dataResp.amount);
        mTvRechargeDate.setText(dataResp.createTime);
        // Switching on a null txStatus throws NullPointerException; statuses are matched exactly,
        // so "Success" would not match the first case.
        switch (dataResp.txStatus) {
            case "success":
                mTvRechargeStatus.setTextColor(AppContextUtils.getColor(R.color.color_999999));
                mTvRechargeStatus.setText(dataResp.getRechargeStatus());
                break;
            case "fail":
                mTvRechargeStatus.setTextColor(AppContextUtils.getColor(R.color.color_F92121));
                mTvRechargeStatus.setText(dataResp.getRechargeStatus());
                break;
            // "pending" and every unmatched status, such as an empty string, share this color.
            case "pending":
            default:
                mTvRechargeStatus.setTextColor(AppContextUtils.getColor(R.color.color_80d136));
                mTvRechargeStatus.setText(dataResp.getRechargeStatus());
                break;
        }
    }

    /**
     * 复写
     */
    @Override
    public void bindData(Object data) {
        // Requires a RechargeRecordResp.DataResp; any other type throws ClassCastException.
        bindRechargeRecord((RechargeRecordResp.DataResp) data);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_recharge_record;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }
}
