/*
 * Shows the invest home screen: a current-deposit panel and rows of fixed-term products, filled by
 * showInvest from InvestPresenter's reply. Requests start from loadInitialData, from
 * pull-to-refresh, and from loadIfVisible on each resume or visibility change once init has bound
 * the views. showInvest rebuilds the product rows every time. dealFailure keeps any data already
 * shown and sets the failure status only before the first successful load. Taps on the current
 * panel or a product row open the matching screen through the attached activity, and the tap is
 * skipped when FastClickUtil reports a fast click.
 */
package com.zalredor.leyu.ui.invest.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.a_2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseFragment;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.home.view.activity.CurrentDepositsActivity;
import com.zalredor.leyu.ui.invest.contract.InvestContract;
import com.zalredor.leyu.ui.invest.presenter.InvestPresenter;
import com.zalredor.leyu.ui.invest.model.entity.InvestResp;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositActivity;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.FastClickUtil;
import com.zalredor.leyu.util.TextSpanUtils;
import com.zalredor.leyu.util.ToastUtils;

import java.util.List;

public class InvestFragment extends BaseFragment implements InvestContract.View {

    @BindView(R.id.tv_add_rate_desc)
    TextView mTvAddRateDesc;
    @BindView(R.id.tv_current_desc)
    TextView mTvCurrentDesc;
    @BindView(R.id.tv_current_year_rate)
    TextView mTvCurrentYearRate;
    @BindView(R.id.ll_current_deposit)
    LinearLayout mLlCurrentDeposit;
    @BindView(R.id.tv_time_desc)
    TextView mTvTimeDesc;
    @BindView(R.id.ll_time_content)
    LinearLayout mLlTimeContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Set by the first reply with data and never cleared; dealFailure reads it.
     */
    private boolean loaded;

    /**
     * True once ButterKnife has bound the views in init; loadIfVisible does nothing until then.
     */
    protected boolean viewReady = false;

    /**
     * Activity kept from onAttach and used to launch screens from the click handlers.
     */
    private Activity hostActivity;

    public static InvestFragment newInstance() {
        return new InvestFragment();
    }

    private void initRefresh() {
        // Pull-to-refresh sends the same request as a visibility-driven load.
        mRefreshLayout.setRefreshHeader(new a_2(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * Visibility can change before the views are bound, so requests wait for init. After
     * that, every visible resume reloads, even when data is already loaded.
     */
    private void loadIfVisible() {
        if (!viewReady) {
            return;
        }
        if (getUserVisibleHint()) {
            refreshData();
        }
    }

    private void refreshData() {
        ((InvestPresenter) mPresenter).loadInvest();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_invest;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views are bound before viewReady is set, so any reload it allows finds mRefreshLayout
        // and the other fields filled when the reply arrives.
        ButterKnife.bind(this, contentView);
        viewReady = true;
        initRefresh();
    }


    @Override
    public void showInvest(InvestResp resp) {
        mRefreshLayout.finishRefresh();
        if (resp == null || resp.data == null) {
            // A missing body sets 65284 even when earlier data is still on screen.
            setPageStatus(65284);
            return;
        }
        loaded = true;
        // Rows of an earlier load go first. Missing current data skips the fixed list as well, and
        // an empty fixed list leaves the empty state unchanged.
        mLlTimeContent.removeAllViews();
        if (resp.data.current == null) return;
        bindCurrent(resp.data.current);
        if (resp.data.fixed == null || resp.data.fixed.isEmpty()) return;
        bindTimeDeposits(resp.data.fixed);
        setPageStatus(65283);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void bindCurrent(InvestResp.DataResp.CurrentResp current) {
        // For example, yieldRate "3.5" and extraRate "1.2" give "3.5%+1.2%"; without extraRate the
        // result is "3.5%".
        final String rateSpan = TextUtils.isEmpty(current.extraRate) ? current.yieldRate + "%" : current.yieldRate + "%+" + current.extraRate + "%";
        // The span starts just after yieldRate's percent sign, which is index 4 in the example, so
        // only "+1.2%" is given 18. With no extra rate the range is empty. yieldRate must be
        // non-null because its length is read.
        TextSpanUtils.setSizeSpan(mTvCurrentYearRate, rateSpan, current.yieldRate.length() + 1, rateSpan.length(), 18);
        // The label view is hidden when the label is empty and shown otherwise; its text is set in
        // both cases.
        if (TextUtils.isEmpty(current.label)) {
            mTvAddRateDesc.setVisibility(View.GONE);
        } else {
            mTvAddRateDesc.setVisibility(View.VISIBLE);
        }
        mTvAddRateDesc.setText(current.label);
    }

    private void bindTimeDeposits(List<InvestResp.DataResp.FixedResp> fixed) {
        final LayoutInflater inflater = LayoutInflater.from(AppContextUtils.getContext());
        // Clears the container itself, so repeated calls never stack rows.
        mLlTimeContent.removeAllViews();
        for (int i = 0; i < fixed.size(); i++) {
            // Inflated with attachToRoot false so it takes the container's layout params. The row
            // is added to the container at the end of the loop.
            View timeDepositView = inflater.inflate(R.layout.item_invest_time_deposit, mLlTimeContent, false);
            TextView tvYearRate = timeDepositView.findViewById(R.id.tv_year_rate);
            TextView tvDeadLine = timeDepositView.findViewById(R.id.tv_deadline);
            ImageView ivSellOut = timeDepositView.findViewById(R.id.iv_sell_out);
            RelativeLayout rlTimeItem = timeDepositView.findViewById(R.id.rl_time_item);
            tvYearRate.setText(String.format("%s%%", fixed.get(i).yield_rate));
            tvDeadLine.setText(fixed.get(i).title);
            ivSellOut.setVisibility(fixed.get(i).isSellOut() ? View.VISIBLE : View.GONE);
            // Copied into a final local so the listener opens TimeDepositActivity at this row's
            // index; the third row passes 2.
            final int position = i;
            rlTimeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!FastClickUtil.isFastClick()) {
                        TimeDepositActivity.startWithPosition(hostActivity, position);
                    }
                }
            });
            mLlTimeContent.addView(timeDepositView);
        }
    }

    @Override
    public void dealFailure(int errCode, String msg) {
        mRefreshLayout.finishRefresh();
        // Before any successful reply the page switches to 65284; after one, the old data stays.
        // The toast shows in both cases.
        if (!loaded) {
            setPageStatus(65284);
        }
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected int getTitleLayout() {
        return R.layout.invest_title;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @OnClick(R.id.ll_current_deposit)
    public void onClick() {
        if (!FastClickUtil.isFastClick()) {
            // Opens the current deposit screen with the URI that CurrentDepositsActivity builds
            // for this activity.
            CurrentDepositsActivity.launch(hostActivity, CurrentDepositsActivity.getDepositUri(hostActivity));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and visibility changes both go through loadIfVisible, which also checks the user
        // visible hint.
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    protected InvestPresenter createPresenter() {
        return new InvestPresenter(this);
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        // Requests once on initial load, whatever the visibility.
        refreshData();
    }

    @Override
    public void showMessage(String message) {
    }

}
