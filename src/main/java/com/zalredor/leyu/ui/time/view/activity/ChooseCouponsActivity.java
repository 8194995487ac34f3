/*
 * Lets the user pick a coupon for a purchase and hands the outcome back to the caller, which opens
 * it for a result with the product id, amount, compare id and coupon count as extras. initData
 * reads those extras, and every onResume asks the presenter to load coupons for that product and
 * amount. The response arrives in showChooseCoupons, which flattens usable coupons, an optional
 * divider string and other coupons into one list. getItemType maps each row's class to a view
 * type, and createHolder builds the matching item holder. The bottom button returns result code 1
 * and closes the page; the title's right text opens a help web page.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.BaseListActivity;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.time.contract.ChooseCouponsContract;
import com.zalredor.leyu.ui.time.item.CanUseCouponsItem;
import com.zalredor.leyu.ui.time.item.MiddleCouponItem;
import com.zalredor.leyu.ui.time.item.OtherCouponsItem;
import com.zalredor.leyu.ui.time.model.entity.ChooseCouponsResp;
import com.zalredor.leyu.ui.time.presenter.ChooseCouponsPresenter;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.UrlRouter;

import debug.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择优惠券页面
 */
public class ChooseCouponsActivity extends BaseListActivity implements View.OnClickListener, ChooseCouponsContract.ChooseCouponsView {

    /**
     * Holds the most recent CanUseCouponsItem made by createHolder for view type 0; each new
     * type-0 holder replaces the previous one.
     */
    private CanUseCouponsItem canUseItem;
    private int productId;
    private String amount;
    private String couponCount;
    private String compareId;
    private TextView tvNotUseCoupons;
    // -1 means the list is being loaded from scratch
    private int refreshMode = -1;

    /**
     * The extra keys, including "conpun_count" as spelled, must match the ones initData reads.
     * Request code 101 is what the caller sees in onActivityResult, and the intent is logged as a
     * URI string before launch.
     */
    public static void start(Activity activity, int productId,String amount,String compareId,String couponCount) {
        Intent intent = new Intent();
        intent.setClass(activity, ChooseCouponsActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("amount", amount);
        intent.putExtra("compareID", compareId);
        intent.putExtra("conpun_count", couponCount);
        Logger.log(UrlRouter.toUriString(intent));
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvRightText.setText(getString(R.string.member_coupons_explain));
        mTvRightText.setOnClickListener(this);
        findViewById(R.id.tv_not_use_coupons).setOnClickListener(this);
        // productId falls back to 0 when the extra is absent, and each string extra is null when
        // absent.
        productId = getIntent().getIntExtra("product_id",0);
        amount = getIntent().getStringExtra("amount");
        compareId = getIntent().getStringExtra("compareID");
        couponCount = getIntent().getStringExtra("conpun_count");
        // Only the exact string "0" hides the button; null or any other text leaves it visible.
        // tvNotUseCoupons is assigned in initBottom, so that must run before this line.
        if(TextUtils.equals(couponCount,"0")){
            tvNotUseCoupons.setVisibility(View.GONE);
        }
    }


    @Override
    public void showChooseCoupons(ChooseCouponsResp result) {
        // The list counts as empty only with no usable coupons, an empty or null divider string
        // and no other coupons. An empty result gives a different status on a fresh load (-1) than
        // on any later load.
        if(result.data.canUseCoupon.size()==0&& TextUtils.isEmpty(result.data.middleLine)&&result.data.otherCoupon.size()==0){
            setPageStatus(refreshMode == -1 ? 65282 : 65283);
        }else{
            setPageStatus(65283);
            // Row order is usable coupons, then middleLine as one divider row (none when it is
            // null), then other coupons. getItemType tells the rows apart by their class, so the
            // list is left untyped.
            List data = new ArrayList<>();
            data.addAll(result.data.canUseCoupon);
            if (result.data.middleLine != null) data.add(result.data.middleLine);
            data.addAll(result.data.otherCoupon);
            if (refreshMode == -1) {
                setData(data);
            } else {
                addData(data);
            }
        }
    }

    @Override
    protected int getItemType(int position) {
        // Type 0 is also the fallback for a row of any other class. For example, rows [usable,
        // usable, "divider", other] give types 0, 0, 1, 2.
        int currentTypeIndex = 0;
        Object item = getItems().get(position);
        if (item instanceof ChooseCouponsResp.CouponsDataResp.CanUseCouponResp) {
            currentTypeIndex = 0;
        } else if (item instanceof ChooseCouponsResp.CouponsDataResp.OtherCouponResp) {
            currentTypeIndex = 2;
        } else if(item instanceof String){
            currentTypeIndex = 1;
        }
        return currentTypeIndex;
    }

    @Override
    protected ItemHolder createHolder(int viewType) {
        // View types must stay within 0..2 because getItemTypeCount returns 3. Any type other than
        // 0 or 2 gets the divider holder, which is given couponCount.
        if(viewType == 0){
            canUseItem = new CanUseCouponsItem(this, viewType,amount, compareId);
            return canUseItem;
        }else if (viewType == 2) {
            return new OtherCouponsItem(viewType);
        } else {
            return new MiddleCouponItem(couponCount);
        }
    }

    @Override
    protected void onRefresh() {
        // Resets the mode so the next showChooseCoupons replaces the list instead of appending to
        // it; the fetch itself is started in onResume.
        refreshMode = -1;
    }


    @Override
    protected void initBottom(View bottom) {
        // The bottom view comes from getBottomLayoutId, and this keeps the button so initData can
        // hide it.
        tvNotUseCoupons = bottom.findViewById(R.id.tv_not_use_coupons);
        tvNotUseCoupons.setOnClickListener(this);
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
    public void dealFailure(int errCode, String msg) {
        // Any failure sets the same page status, whatever the errCode is.
        setPageStatus(65284);
    }

    @Override
    protected int getBottomLayoutId() {
        return R.layout.activity_choose_coupons;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.empty_coupon_details;
    }

    @Override
    protected IPresenter getPresenter() {
        // Each call builds a new ChooseCouponsPresenter bound to this view.
        return createPresenter();
    }

    @Override
    protected ItemHolder createItemHolder() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.member_use_coupons);
    }

    @Override
    protected int getItemTypeCount() {
        return 3;
    }
    protected ChooseCouponsPresenter createPresenter() {
        return new ChooseCouponsPresenter(this);
    }


    @Override
    public void onClick(View view) {
        // Right text opens the help page. The bottom button sets result code 1 with an empty
        // intent, so the caller gets no coupon data, then finishes.
        switch (view.getId()) {
            case R.id.tv_right_text:
                CommonWebViewActivity.start(this, "https://api.wallet.example/weibopay/help/coupon-state");
                break;
            case R.id.tv_not_use_coupons:
                setResult(1, new Intent());
                finish();
                break;
        }
    }

    @Override
    protected void initEmpty(View emptyView) {
        // Replaces the empty layout's text with the no-coupons message.
        TextView tvCouponEmpty = emptyView.findViewById(R.id.tv_coupon_empty);
        tvCouponEmpty.setText(getString(R.string.member_no_coupons_used));
    }

    @Override
    protected void onResume(){
        // Because loading runs on every resume, the list is fetched again each time the page
        // returns to the front, including after the help page closes.
        super.onResume();
        ((ChooseCouponsPresenter)mPresenter).loadCoupons(productId,amount);
    }
}
