/*
 * Shows one invest-match row. bindData casts its argument to TimeDepositInvestMatchResp.DataResp
 * and writes the borrower name, amount, remaining days and match date into four text views bound
 * in init.
 */
package com.zalredor.leyu.ui.time.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestMatchResp;

public class TimeDepositInvestMatchItem extends ItemHolder{

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_rest_day)
    TextView mTvRestDay;
    @BindView(R.id.tv_invest_date)
    TextView mTvMatchDate;

    public void fillMatchData(TimeDepositInvestMatchResp.DataResp data){
        // data must not be null, because its fields are read without a check.
        mTvName.setText(data.borrowerName);
        mTvMoney.setText(data.amount);
        mTvRestDay.setText(data.restDays);
        // mTvMatchDate is the view with id tv_invest_date, so the match date is shown there.
        mTvMatchDate.setText(data.match_date);
    }

    @Override
    public void bindData(Object o) {
        fillMatchData((TimeDepositInvestMatchResp.DataResp)o);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_time_deposit_invest_match;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this,view);
    }
}
