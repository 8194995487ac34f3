/*
 * Shows one borrower row. Once init binds the three text views, bindData casts its argument to
 * TimeDepositBorrowerResp.DataResp and copies the borrower name, period and amount into them.
 */
package com.zalredor.leyu.ui.time.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositBorrowerResp;

public class TimeDepositBorrowerItem extends ItemHolder{

    @BindView(R.id.tv_borrower)
    TextView mTvBorrower;
    @BindView(R.id.tv_borrow_deadline)
    TextView mTvBorrowDeadline;
    @BindView(R.id.tv_borrow_total)
    TextView mTvBorrowTotal;

    public void fillBorrowerData(TimeDepositBorrowerResp.DataResp borrowerResp) {
        // borrowerResp must not be null, because its fields are read without a check.
        mTvBorrower.setText(borrowerResp.borrowerName);
        mTvBorrowDeadline.setText(borrowerResp.period);
        mTvBorrowTotal.setText(borrowerResp.amount);
    }

    @Override
    public void bindData(Object o) {
        // An argument of any other type throws ClassCastException.
        fillBorrowerData((TimeDepositBorrowerResp.DataResp)o);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_time_deposit_borrower;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this,view);
    }
}
