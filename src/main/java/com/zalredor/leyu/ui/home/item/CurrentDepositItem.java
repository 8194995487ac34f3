/*
 * Renders one current-deposit list entry as a row showing the borrower name, amount, remaining
 * days and match date. The row's background is fixed when the view is set up, using the style
 * given to the constructor. bindData casts the incoming object to ListResp, so the list must hold
 * only ListResp entries.
 */
package com.zalredor.leyu.ui.home.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.ui.member.model.entity.CurrentDataResp;

public class CurrentDepositItem extends ItemHolder {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_remain_date)
    TextView mTvRemainDate;
    @BindView(R.id.tv_invest_date)
    TextView mTvInvestDate;
    @BindView(R.id.ll_item_current_deposit)
    LinearLayout mLlItemCurrentDeposit;
    /**
     * Set only by the constructor and read only in init, so a holder keeps one background for its
     * whole life.
     */
    private int style;

    public CurrentDepositItem(int style) {
        this.style = style;
    }

    public void bindListItem(CurrentDataResp.DataResp.ListResp listResp) {
        mTvName.setText(listResp.borrowerName);
        mTvMoney.setText(listResp.amount);
        mTvRemainDate.setText(listResp.restDays);
        mTvInvestDate.setText(listResp.match_date);
    }

    @Override
    public void bindData(Object object) {
        bindListItem((CurrentDataResp.DataResp.ListResp) object);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_current_deposit;
    }

    @Override
    public void init(View convertView) {
        ButterKnife.bind(this, convertView);
        // Style 1 gives the tinted color_F7FCF9 background. Any other value, such as 0 or 2, gives
        // white. Binding happens first so the row is fully wired before it is styled.
        if (style == 1) {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.color_F7FCF9));
        } else {

            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.white));
        }
    }
}
