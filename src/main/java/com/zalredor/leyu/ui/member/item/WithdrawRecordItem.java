/*
 * Shows one withdrawal record row: init binds the money, date and status views, and bindData casts
 * the object and passes it to bindWithdrawRecord. That method prefixes the amount with a yuan sign
 * and copies the creation time. It colors the status text by txStatus and takes the status wording
 * from getWithdrawStatus.
 */
package com.zalredor.leyu.ui.member.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.ui.member.model.entity.WithdrawRecordResp;

public class WithdrawRecordItem extends ItemHolder {
    @BindView(R.id.tv_withdraw_money)
    TextView mTvWithdrawMoney;
    @BindView(R.id.tv_withdraw_date)
    TextView mTvWithdrawDate;
    @BindView(R.id.tv_withdraw_status)
    TextView mTvWithdrawStatus;

    public void bindWithdrawRecord(WithdrawRecordResp.DataResp dataResp) {
        // Plain string concatenation, so an amount of 50 shows as ¥50 and no number formatting is
        // applied here.
        mTvWithdrawMoney.setText("¥" + dataResp.amount);
        mTvWithdrawDate.setText(dataResp.createTime);
        // Switching on a null txStatus throws NullPointerException; statuses are matched exactly
        // and case-sensitively.
        switch (dataResp.txStatus) {
            case "success":
                mTvWithdrawStatus.setTextColor(AppContextUtils.getColor(R.color.color_999999));
                mTvWithdrawStatus.setText(dataResp.getWithdrawStatus());
                break;
            case "fail":
                mTvWithdrawStatus.setTextColor(AppContextUtils.getColor(R.color.color_F92121));
                mTvWithdrawStatus.setText(dataResp.getWithdrawStatus());
                break;
            // "pending" and every unmatched status share this color, so an unknown status still
            // gets a color and text.
            case "pending":
            default:
                mTvWithdrawStatus.setTextColor(AppContextUtils.getColor(R.color.color_80d136));
                mTvWithdrawStatus.setText(dataResp.getWithdrawStatus());
                break;
        }
    }

    /**
     * 复写
     */
    @Override
    public void bindData(Object data) {
        // Requires a WithdrawRecordResp.DataResp; any other type throws ClassCastException.
        bindWithdrawRecord((WithdrawRecordResp.DataResp) data);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_withdraw_record;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }
}
