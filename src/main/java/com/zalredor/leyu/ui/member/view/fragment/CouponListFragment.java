/*
 * Shows one category of coupons in a list and loads them the first time the page is both laid out
 * and visible to the user. The category number comes in through the arguments set by newInstance.
 * It picks the row holder, the footer text and the empty-state text. CouponPresenter fetches the
 * coupons and calls back showCoupons or dealFailure, which set the page status and fill the list.
 * Tapping any row opens TimeDepositActivity.
 */
package com.zalredor.leyu.ui.member.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.BaseListFragment;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.member.contract.CouponContract;
import com.zalredor.leyu.ui.member.item.CouponsInnerItem;
import com.zalredor.leyu.ui.member.model.entity.CouponResp;
import com.zalredor.leyu.ui.member.presenter.CouponPresenter;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositActivity;
import com.zalredor.leyu.util.ToastUtils;

public class CouponListFragment extends BaseListFragment implements CouponContract.CouponView {
    /**
     * Captured in onAttach and used as the Context for the TimeDepositActivity launch on item
     * clicks.
     */
    private Activity activity;
    /**
     * Set only in initData, so requestIfReady never fires before the list view exists.
     */
    protected boolean viewReady = false;
    /**
     * Becomes true only after a successful showCoupons, so a failed load leaves it false and the
     * next visibility change tries again.
     */
    protected boolean dataLoaded = false;
    /**
     * -1 makes showCoupons replace the list with setData, and any other value makes it append.
     * Only -1 is ever assigned here.
     */
    private int loadState = -1;
    /**
     * Stays 0 when the fragment has no arguments, which falls into the third branch of both
     * initFooter and initEmpty.
     */
    private int couponsType;

    /**
     * The type goes into the arguments under "coupons_type", which onCreate reads back. Arguments
     * are restored when Android re-creates the fragment, unlike fields set by a constructor.
     */
    public static CouponListFragment newInstance(int type) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putInt("coupons_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            couponsType=getArguments().getInt("coupons_type");
        }
    }

    // Loads only once the view is ready and the page is visible to the user
    private void requestIfReady() {
        // dataLoaded stops repeat loads, so swiping away and back after a success sends no new
        // request. Example: in a pager, an offscreen page gets initData while its hint is false,
        // so nothing loads until setUserVisibleHint(true) calls here with viewReady already true.
        if (viewReady && getUserVisibleHint() && !dataLoaded) {
            loadState = -1;
            requestCoupons();
        }
    }

    /**
     * The cast matches the CouponPresenter that getPresenter obtains from newPresenter.
     */
    private void requestCoupons() {
        ((CouponPresenter) mPresenter).loadCoupons(couponsType);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Set before requestIfReady because that check needs it. A visibility hint that arrived
        // before the view existed was skipped and is acted on here.
        viewReady = true;
        requestIfReady();
        setRefreshState(4);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Every row, whatever its position, opens the same time deposit screen.
        super.onItemClick(parent, view, position, id);
        TimeDepositActivity.startWithUri(activity, TimeDepositActivity.getIntentUri(activity));
    }

    @Override
    public void showCoupons(CouponResp resp) {
        // The page status is set before the data. The list is then replaced or appended to,
        // depending on loadState.
        setPageStatus(65283);
        if (loadState == -1) {
            setData(resp.data);
        } else {
            addData(resp.data);
        }
        // Marks success so requestIfReady sends no further request for this fragment instance.
        dataLoaded = true;
    }

    @Override
    protected void onRefresh() {
        // Only resets the mode, so the next showCoupons replaces the list instead of appending to
        // it.
        loadState = -1;
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void dealFailure(int errorCode, String errorMessage) {
        // dataLoaded stays false, so requestIfReady fetches again the next time the page becomes
        // visible.
        setPageStatus(65284);
        ToastUtils.showShortToast(errorMessage);
    }


    @Override
    protected int getFooterLayoutId() {
        return R.layout.coupon_middle_line;
    }


    @Override
    protected void initFooter(View footerView) {
        TextView textView = footerView.findViewById(R.id.tv_nomore_coupon);
        // Type 1, type 2 and any other value each get their own footer text, in the same three
        // branches as initEmpty.
        if (couponsType==1){
            textView.setText(getString(R.string.member_no_more));
        }else if (couponsType==2){
            textView.setText(getString(R.string.coupon_used_recently));
        }else{
            textView.setText(getString(R.string.coupon_overdue_recently));
        }
    }

    @Override
    protected void initEmpty(View emptyView) {
        TextView tv = emptyView.findViewById(R.id.tv_coupon_empty);
        if (couponsType==1){
            tv.setText(getString(R.string.member_no_coupons_used));
        }else if (couponsType==2){
            tv.setText(getString(R.string.member_no_has_used));
        }else{
            tv.setText(getString(R.string.member_no_expired));
        }
    }


    @Override
    protected int getEmptyLayout() {
        return R.layout.empty_coupon_details;
    }

    @Override
    protected ItemHolder createItemHolder() {
        // Every row holder gets the same category number as the fragment.
        return new CouponsInnerItem(couponsType);
    }

    @Override
    protected IPresenter getPresenter() {
        return newPresenter();
    }

    /**
     * Subclasses may override this to supply another CouponPresenter. The return type keeps the
     * cast in requestCoupons valid.
     */
    protected CouponPresenter newPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager can call this before the view exists. The viewReady check in requestIfReady
        // covers that case.
        super.setUserVisibleHint(isVisibleToUser);
        requestIfReady();
    }
}
