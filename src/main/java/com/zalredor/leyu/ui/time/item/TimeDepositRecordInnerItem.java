/*
 * Shows one time-deposit record and opens its detail screen on tap. The status given to the
 * constructor picks the texts. A status of 0 gives the expected-income label and an empty
 * purchase-date line; any other value gives the actual-income label and the purchase date.
 * bindData casts its argument to ListResp, fills the views and sets a root click listener that
 * starts TimeDepositInvestDetailActivity with the record id.
 */
package com.zalredor.leyu.ui.time.item;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositRecordResp;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositInvestDetailActivity;

public class TimeDepositRecordInnerItem extends ItemHolder{

    @BindView(R.id.tv_time_type)
    TextView mTvTimeType;
    @BindView(R.id.rl_time_title)
    RelativeLayout mRlTimeTitle;
    @BindView(R.id.tv_invest_money)
    TextView mTvInvestMoney;
    @BindView(R.id.ll_invest_money)
    LinearLayout mLlInvestMoney;
    @BindView(R.id.tv_year_rate)
    TextView mTvYearRate;
    @BindView(R.id.ll_year_rate)
    LinearLayout mLlYearRate;
    @BindView(R.id.tv_interest)
    TextView mTvInterest;
    @BindView(R.id.tv_interest_text)
    TextView mTvInterestText;
    @BindView(R.id.tv_invest_date)
    TextView mTvInvestDate;
    @BindView(R.id.tv_repayment_date)
    TextView mTvRepaymentDate;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    /**
     * Fixed for each holder; the same value picks both the income label and the purchase-date line
     * in fillRecordData.
     */
    private int status;
    private Activity activity;
    public TimeDepositRecordInnerItem(Activity activity , int status){
        this.status = status;
        this.activity = activity;
    }

    public void fillRecordData(final TimeDepositRecordResp.DataResp.ListResp record){
        // The product name fills the %s after a fixed prefix; a null name prints as "null".
        mTvTimeType.setText(String.format("乐鱼定期-%s",record.productName));
        mTvInvestMoney.setText(record.principle);

        if(status == 0){
            mTvInterestText.setText("预期收益(元)");
        }else{
            mTvInterestText.setText("实际收益(元)");
        }
        mTvInterest.setText(record.interest);

        // %% prints a literal percent sign, so a yieldRate of "8.5" shows as 8.5%.
        mTvYearRate.setText(String.format("%s%%",record.yieldRate));

        if(status == 0) {
            // The text is cleared but the view's visibility is left as it is.
            mTvInvestDate.setText("");
        }else{
            mTvInvestDate.setText(String.format("购买日：%s",record.interest_start_date));
        }
        mTvRepaymentDate.setText(String.format("回款日：%s", record.interest_end_date));
        // record is final so the anonymous listener can read its id, and each bind replaces the
        // previous listener.
        mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeDepositInvestDetailActivity.start(activity, record.id);
            }
        });
    }

    @Override
    public void bindData(Object o) {
        fillRecordData((TimeDepositRecordResp.DataResp.ListResp)o);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_time_deposit_record;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this,view);
    }
}
