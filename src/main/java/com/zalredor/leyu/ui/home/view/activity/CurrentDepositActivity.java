/*
 * Shows the current-deposit page: a balance and interest header, a borrower header, and a paged
 * list of borrowers loaded through CurrentDataPresenter. Refresh and load-more both call
 * loadCurrentData with pageIndex + 1, and showCurrentData replaces or appends items depending on
 * whether pageIndex is still -1, then advances it. Taps on the headers, the empty layout and list
 * rows open an explanation dialog, the recharge screen, the asset flow screen or web pages. A
 * sticky borrower title appears once the list scrolls past its first header.
 */
package com.zalredor.leyu.ui.home.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.base.list.BaseListActivity;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.helper.StatusBarUtils;
import com.zalredor.leyu.ui.home.contract.CurrentDataContract;
import com.zalredor.leyu.ui.home.item.CurrentDepositItem;
import com.zalredor.leyu.ui.home.presenter.CurrentDataPresenter;
import com.zalredor.leyu.ui.member.model.entity.CurrentDataResp;
import com.zalredor.leyu.ui.member.view.activity.RechargeActivity;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.dialog.CommonDialog;
import com.zalredor.leyu.widget.header.EmptyHeader;

import debug.log.Logger;

/**
 * @desc 活期宝详情界面
 **/
public class CurrentDepositActivity extends BaseListActivity implements View.OnClickListener, AbsListView.OnScrollListener, CurrentDataContract.CurrentDataView {

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * -1 means no page has been loaded since the last refresh; otherwise it is the index of the
     * last page shown, so the next request is pageIndex + 1.
     */
    private int pageIndex = -1;
    /**
     * balanceText, interestText and introText live in the list header, and emptyIntroText lives in
     * the empty layout.
     */
    private TextView balanceText, interestText, introText, emptyIntroText;
    private RelativeLayout introLayout;
    private EmptyHeader emptyHeader;
    @BindView(R.id.ll_title_borrower)
    LinearLayout mLlTitleBorrower;


    @Override
    protected void onTitleLayoutInit(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.activity_current_deposit));
        view.findViewById(R.id.iv_go_back).setOnClickListener(this);
        ImageView imageView = view.findViewById(R.id.iv_right_icon);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_current_title_right));
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(this);
    }


    @Override
    protected void initEmpty(View view) {
        Button btn = view.findViewById(R.id.btn_empty_recharge);
        TextView interestEmptyText = view.findViewById(R.id.tv_current_interest);
        emptyIntroText = view.findViewById(R.id.tv_current_intro);
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_current_intro);
        relativeLayout.setOnClickListener(this);
        interestEmptyText.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    protected CurrentDataPresenter createPresenter() {
        return new CurrentDataPresenter(this);
    }

    @Override
    protected int getItemTypeCount() {
        return 2;
    }

    @Override
    protected int getItemType(int position) {
        // Types alternate by row: position 0 gives 1, position 1 gives 0, position 2 gives 1, and
        // createHolder passes the type into CurrentDepositItem.
        return position % 2 == 0 ? 1 : 0;
    }


    /**
     * @desc 预处理列表
     ***/
    @Override
    protected void onPrepareList() {
        super.onPrepareList();
        LayoutInflater inflater = LayoutInflater.from(this);
        View currentHeader = inflater.inflate(R.layout.layout_current_header, null);
        View headerView = inflater.inflate(R.layout.layout_borrow_header, null);
        // The two headers take list positions 0 and 1, which is why onItemClick skips positions
        // below 2 and subtracts 2 to get the item index.
        mListView.addHeaderView(currentHeader);
        mListView.addHeaderView(headerView);
        balanceText = currentHeader.findViewById(R.id.tv_current_money);
        interestText = currentHeader.findViewById(R.id.tv_current_interest);
        introText = currentHeader.findViewById(R.id.tv_current_intro);
        introLayout = currentHeader.findViewById(R.id.rl_current_intro);
        // The header's interest text and intro row share ids with the empty layout's views, so one
        // onClick case handles both.
        interestText.setOnClickListener(this);
        introLayout.setOnClickListener(this);

    }

    /**
     * @desc 初始化数据
     ***/
    @Override
    protected void initData(Bundle savedInstanceState) {

        emptyHeader = new EmptyHeader(this);
        // An EmptyHeader replaces the pull-down header, and the large drag rate lets it be pulled
        // far.
        mRefreshLayout.setRefreshHeader(emptyHeader);
        mRefreshLayout.setHeaderMaxDragRate(1000.0F);
        mListView.setOnScrollListener(this);
        mLlTitleBorrower.setOnClickListener(this);
    }

    @Override
    protected ItemHolder createHolder(int type) {

        return new CurrentDepositItem(type);
    }

    @Override
    protected ItemHolder createItemHolder() {
        return null;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.clearStatusBarDarkMode(this);
        StatusBarUtils.setStatusBarColor(this, 0);
    }

    @Override
    protected int getTitleLayout() {
        return R.layout.title_red_background;
    }

    @Override
    protected void onRefresh() {
        // Resetting to -1 makes the request ask for page 0 and tells showCurrentData to replace
        // rather than append the list.
        pageIndex = -1;
        ((CurrentDataPresenter) mPresenter).loadCurrentData(pageIndex + 1);
    }

    /**
     * Requests the page after the last one shown; pageIndex advances only when a non-empty page
     * arrives, so after an empty or failed page the same page is requested again.
     */
    @Override
    protected void onLoadMore() {
        ((CurrentDataPresenter) mPresenter).loadCurrentData(pageIndex + 1);
    }

    /**
     * 显示活期宝数据和标的集合
     */
    @Override
    public void showCurrentData(CurrentDataResp currentDataResp) {
        // Header fields are filled from every response, including later pages and empty ones.
        balanceText.setText(currentDataResp.data.currentBalance);
        introText.setText(currentDataResp.data.briefIntroduction);
        // emptyIntroText is assigned only in initEmpty, so that must have run before data arrives.
        emptyIntroText.setText(currentDataResp.data.briefIntroduction);
        // profitBalance is inserted into the current_interest format string and the result is
        // parsed as HTML for styled text.
        interestText.setText(Html.fromHtml(String.format(getString(R.string.current_interest), currentDataResp.data.profitBalance)));
        // finishRefreshing runs before the empty check so both return paths end the refresh.
        finishRefreshing();
        if (currentDataResp.data.list.size() == 0) {
            // An empty first page gives status 65282 and an empty later page gives 65283;
            // pageIndex is not advanced either way.
            setPageStatus(pageIndex == -1 ? 65282 : 65283);
            return;
        }
        // Example: refresh requests page 0, it arrives non-empty, setData replaces the list and
        // pageIndex becomes 0; load-more then requests page 1, addData appends it and pageIndex
        // becomes 1.
        if (pageIndex == -1) {
            setData(currentDataResp.data.list);
        } else {
            addData(currentDataResp.data.list);
        }
        pageIndex++;
    }

    @Override
    public void dealFailure(int what, String msg) {

        finishRefreshing();
        // A failure before any item is shown switches the page to status 65284; otherwise the
        // current items stay and the message is shown as a toast.
        if (pageIndex == -1 && getItems().isEmpty()) {
            setPageStatus(65284);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    /**
     * @desc 展示详情弹出框
     ***/
    private void showExplanationDialog() {
        // The only button has an empty listener, so closing the dialog is left to CommonDialog.
        new CommonDialog(this).builder().setSubMessage(getString(R.string.explanation_current), 1).setOnlyButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }


    @Override
    protected void onReload() {
        super.onReload();
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.btn_empty_recharge:
                // Recharge opens only if requireOpenAccount returns true.
                if (AccountManager.requireOpenAccount(this, this))
                    RechargeActivity.start(this);
                break;
            case R.id.iv_right_icon:
                // Opens the asset flow screen on tab 2, whose fragment has type 2.
                AssetsDetailActivity.start(this, 2);
                break;
            case R.id.tv_current_interest:
                showExplanationDialog();
                break;
            case R.id.rl_current_intro:
                String url = "https://api.service.example/weibopay/help/regard?regard=introduce";
                CommonWebViewActivity.start(this, url);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            // Positions 0 and 1 are the headers, so position 2 maps to item 0.
            if (position >= 2 && getItems() != null) {
                CurrentDataResp.DataResp.ListResp dataResp = (CurrentDataResp.DataResp.ListResp) getItems().get(position - 2);
                String url = "https://api.service.example/weibopay/borrower/details?accessToken=%s&loanSn=%s";
                // The access token and the row's loanSn fill the two %s placeholders in order.
                CommonWebViewActivity.start(this, String.format(url, AccountManager.getAccessToken(), dataResp.loanSn));
            }
        } catch (Exception e) {
            // Any exception here, such as a failed cast or an index past the items, is logged
            // instead of crashing the tap.
            Logger.error(e.getMessage());
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_current_deposit;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.layout_current_empty;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 every time the activity returns to the foreground, not only on first
        // start.
        onRefresh();
        setRefreshState(3);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 监听listView滚动事件
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem reaches 1 once the first header has scrolled out, which shows the
        // borrower title bar; scrolling back to the top hides it.
        if (firstVisibleItem >= 1) {
            mLlTitleBorrower.setVisibility(View.VISIBLE);
        } else {
            mLlTitleBorrower.setVisibility(View.GONE);
        }
    }
}
