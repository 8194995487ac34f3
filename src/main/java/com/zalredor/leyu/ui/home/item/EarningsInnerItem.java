/*
 * Renders one daily earnings entry whose first detail block can be expanded to show a second
 * block. bindEarnDetail writes the date and the signed amount. It fills one or two detail rows
 * depending on the mode, and it installs a click handler on the first block. refreshItem must run
 * before any click: it stores the current selection and tags the block with its list position. On
 * a click, the handler reads that tag, passes the new selection (or -1 to collapse) to the
 * fragment, and calls notifyDataChanged.
 */
package com.zalredor.leyu.ui.home.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.ui.home.model.entity.EarnDetailResp;
import com.zalredor.leyu.ui.home.view.fragment.EarnDetailFragment;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.MoneyUtils;

import java.util.List;

public class EarningsInnerItem extends ItemHolder {
    @BindView(R.id.tv_earnings_money)
    TextView mTvEarningsMoney;
    @BindView(R.id.tv_earnings_date)
    TextView mTvEarningsDate;
    @BindView(R.id.rl_leyu_capital)
    RelativeLayout mRlCapital;
    @BindView(R.id.rl_leyu_capital_time)
    RelativeLayout mRlCapitalTime;

    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_principle)
    TextView mTvPrinciple;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;

    @BindView(R.id.tv_type_time)
    TextView mTvTypeTime;
    @BindView(R.id.tv_principle_time)
    TextView mTvPrincipleTime;
    @BindView(R.id.tv_profit_time)
    TextView mTvProfitTime;
    @BindView(R.id.iv_icon_change)
    ImageView ivIconChange;
    @BindView(R.id.rl_capital_first)
    RelativeLayout mRlCapitalFirst;
    @BindView(R.id.ll_capital_second)
    LinearLayout mLlCapitalSecond;
    @BindView(R.id.view_line)
    View mViewLine;
    /**
     * Holds the detail list of the most recently bound entry; it is replaced on each bind.
     */
    private List<EarnDetailResp.DataResp.DetailResp.DetailsResp> details;

    private String mode;
    /**
     * Receives the new selection through setAdapterState and is then asked to redraw through
     * notifyDataChanged.
     */
    private EarnDetailFragment listener;
    /**
     * -1 means no row is expanded. It changes only when refreshItem runs.
     */
    private int selectedPosition = -1;

    public EarningsInnerItem(String mode, EarnDetailFragment listener) {
        this.mode = mode;
        this.listener = listener;
    }

    public void bindEarnDetail(final EarnDetailResp.DataResp.DetailResp detailResp) {
        mTvEarningsDate.setText(detailResp.settlementDate);
        if (MoneyUtils.toDouble(detailResp.amount) > 0) {
            mTvEarningsMoney.setText(String.format("+%s", detailResp.amount));
            mTvEarningsMoney.setTextColor(AppContextUtils.getColor(R.color.color_80d136));
        } else {
            mTvEarningsMoney.setText(detailResp.amount);
            mTvEarningsMoney.setTextColor(AppContextUtils.getColor(R.color.color_999999));
        }
        details = detailResp.detail;

        // A null detail list leaves the detail rows untouched, but the click handler is still
        // installed below.
        if (details != null) {
            // Modes "" and "1" fill both rows from entries 0 and 1, so the list must hold at least
            // two entries or get throws. Because TextUtils.equals treats null as unequal to "", a
            // null mode falls to the last branch.
            if (TextUtils.equals(mode, "")) {
                mTvType.setText(details.get(0).type);
                mTvPrinciple.setText(details.get(0).principle);
                mTvProfit.setText(details.get(0).profit);

                mTvTypeTime.setText(details.get(1).type);
                mTvPrincipleTime.setText(details.get(1).principle);
                mTvProfitTime.setText(details.get(1).profit);

            } else if (TextUtils.equals(mode, "1")) {
                mTvType.setText(details.get(0).type);
                mTvPrinciple.setText(details.get(0).principle);
                mTvProfit.setText(details.get(0).profit);

                mTvTypeTime.setText(details.get(1).type);
                mTvPrincipleTime.setText(details.get(1).principle);
                mTvProfitTime.setText(details.get(1).profit);

            } else {  // only the first detail row is shown
                mTvType.setText(details.get(0).type);
                mTvPrinciple.setText(details.get(0).principle);
                mTvProfit.setText(details.get(0).profit);

                // Mode is fixed per holder, so a row hidden here is never shown again by this
                // holder.
                mRlCapitalTime.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind and replaces the one from the previous entry.
        mRlCapitalFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set by refreshItem. If it has not run, the tag is null and unboxing
                // it throws.
                int tag = (int) v.getTag();
                // Tapping the row that is already open collapses it. For example, with
                // selectedPosition 2, tapping row 2 sends -1, while tapping row 5 sends 5.
                if (tag == selectedPosition) {
                    listener.setAdapterState(-1);
                } else {
                    listener.setAdapterState(tag);
                }
                listener.notifyDataChanged();
            }
        });
    }

    @Override
    public void bindData(Object object) {
        bindEarnDetail((EarnDetailResp.DataResp.DetailResp) object);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_earnings_inner;
    }

    @Override
    public void init(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    @Override
    public void refreshItem(int selectedPosition, int position) {
        // Stored so that a later click can tell whether this row is the open one.
        this.selectedPosition = selectedPosition;
        // The position is written to the tag on each refresh so a recycled view reports its
        // current position when clicked.
        mRlCapitalFirst.setTag(position);
        // The open row shows the second block with the spread icon and hides the divider line.
        // Every other row does the opposite.
        if (selectedPosition == position) {
            mLlCapitalSecond.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.GONE);
            ivIconChange.setImageResource(R.drawable.icons_income_spread);
        } else {
            mLlCapitalSecond.setVisibility(View.GONE);
            mViewLine.setVisibility(View.VISIBLE);
            ivIconChange.setImageResource(R.drawable.icons_income_normal);
        }
    }
}
