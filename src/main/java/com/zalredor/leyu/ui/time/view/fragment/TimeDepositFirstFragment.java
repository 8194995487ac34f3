/*
 * Drives a four-term deposit picker. loadAllProducts fetches every product, and showAllDeposits
 * caches them in products, stores their ids in productIds and picks a term. Each term selection
 * then fetches that single product through loadProduct, so showDeposit can refresh its slot,
 * features and trade rules. products, productIds and selectedIndex are shared by the display
 * methods. showProductDetail compares productIds[selectedIndex] with a product's id before writing
 * the detail text. The host activity must be TimeDepositActivity, which receives buy-button
 * updates and reads getSelectedProductId.
 */
package com.zalredor.leyu.ui.time.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseFragment;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.home.view.activity.PendingAssetsActivity;
import com.zalredor.leyu.ui.time.contract.TimeDepositContract;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositAllResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResp;
import com.zalredor.leyu.ui.time.presenter.TimeDepositListPresenter;
import com.zalredor.leyu.ui.time.util.TimeDepositUtils;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositActivity;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeDepositFirstFragment extends BaseFragment implements TimeDepositContract.TimeDepositView {


    @BindView(R.id.iv_one_month_background)
    ImageView mIvOneMonthBackground;
    @BindView(R.id.tv_one_month_desc)
    TextView mTvOneMonthDesc;
    @BindView(R.id.iv_one_month_sell_out)
    ImageView mIvOneMonthSellOut;
    @BindView(R.id.iv_three_month_background)
    ImageView mIvThreeMonthBackground;
    @BindView(R.id.tv_three_month_desc)
    TextView mTvThreeMonthDesc;
    @BindView(R.id.iv_three_month_sell_out)
    ImageView mIvThreeMonthSellOut;
    @BindView(R.id.iv_six_month_background)
    ImageView mIvSixMonthBackground;
    @BindView(R.id.tv_six_month_desc)
    TextView mTvSixMonthDesc;
    @BindView(R.id.iv_six_month_sell_out)
    ImageView mIvSixMonthSellOut;
    @BindView(R.id.iv_twelve_month_background)
    ImageView mIvTwelveMonthBackground;
    @BindView(R.id.tv_twelve_month_desc)
    TextView mTvTwelveMonthDesc;
    @BindView(R.id.iv_twelve_month_sell_out)
    ImageView mIvTwelveMonthSellOut;
    @BindView(R.id.ll_trade_rule)
    LinearLayout mLlTradeRule;
    @BindView(R.id.ll_product_feature)
    LinearLayout mLlProductFeature;
    @BindView(R.id.tv_year_rate)
    TextView mTvYearRate;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_to_account_date)
    TextView mTvToAccountDate;
    @BindView(R.id.ll_barrage)
    LinearLayout mLlBarrage;
    @BindView(R.id.iv_user_image)
    ImageView mIvUserImage;
    @BindView(R.id.tv_barrage_text)
    TextView mTvBarrageText;

    /**
     * Holds four entries once loaded, because showAllDeposits rejects any other size.
     * updateSellOutStatus reads indexes 0 to 3 directly.
     */
    private List<TimeDepositResp.DataResp> products = new ArrayList<>();
    private Activity activity;
    /**
     * Ids in the same order as products, assigned only in showAllDeposits. It stays null until
     * then, and selectTerm, showProductDetail and loadSelectedProduct index into it.
     */
    private int[] productIds;
    /**
     * Index 0 is the background of the selected tab and index 1 that of every other tab, as chosen
     * in updateMonthSelection.
     */
    private int[] backgroundDrawables = new int[]{R.drawable.time_deposit_selected_red_package, R.drawable.time_deposit_normal_red_package};
    private int selectedIndex = 0;
    /**
     * Tab requested through the fragment arguments. The value -1 lets showAllDeposits choose from
     * the product data instead.
     */
    private int initialPosition = -1;

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);

        // A recreated view reuses the four cached products rather than reloading. loadInitialData also
        // requests the full list.
        if (products == null || products.size() != 4) loadAllProducts();
        else {
            showCachedData();
        }
    }


    /**
     * The four background views map to indexes 0 to 3, in the same order as products and
     * productIds. The other three ids open help pages or the pending assets screen.
     */
    @OnClick({R.id.iv_one_month_background, R.id.iv_three_month_background, R.id.iv_six_month_background,
            R.id.iv_twelve_month_background, R.id.rl_common_question, R.id.rl_safe_safeguard,R.id.rl_deposit_un_match_assets})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_one_month_background:
                selectTerm(0);
                break;
            case R.id.iv_three_month_background:
                selectTerm(1);
                break;
            case R.id.iv_six_month_background:
                selectTerm(2);
                break;
            case R.id.iv_twelve_month_background:
                selectTerm(3);
                break;
            case R.id.rl_common_question:
                CommonWebViewActivity.start(activity,"https://api.wallet.example/weibopay/help/common-problem");
                break;
            case R.id.rl_safe_safeguard:
                CommonWebViewActivity.start(activity,"https://api.wallet.example/weibopay/help/regard?regard=safe");
                break;
            case R.id.rl_deposit_un_match_assets:
                PendingAssetsActivity.start(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without
            // "extra_position" select the first tab.
            initialPosition = getArguments().getInt("extra_position");
        }
    }

    /**
     * Shows the cached product immediately, then requests fresh data for its id. showDeposit
     * replaces the cached slot when that reply matches the tab still selected.
     */
    private void selectTerm(int index) {
        selectedIndex = index;
        updateMonthSelection(index);
        showProductDetail(products.get(index));
        loadProduct(productIds[index]);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the click handlers and for updateBuyButton, which casts it to the host activity
        // type.
        activity = getActivity();
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        loadAllProducts();
    }

    @Override
    public void showDeposit(TimeDepositResp timeDepositResp) {
        if (timeDepositResp == null || timeDepositResp.data == null)
            setPageStatus(65284);
        else {
            setPageStatus(65283);
            // The cached slot, the features and the trade rules are replaced only when the response
            // belongs to the selected term. A late reply for a previously selected term cannot
            // overwrite another slot nor show its features and rules under this tab.
            if (productIds[selectedIndex] == timeDepositResp.data.id) {
                products.set(selectedIndex, timeDepositResp.data);
                showProductFeatures(timeDepositResp.data);
                showTradeRules(timeDepositResp.data);
            }
            // showProductDetail repeats the id check, so a reply for a term that is no longer
            // selected leaves the rate and date text untouched as well.
            showProductDetail(timeDepositResp.data);
        }
    }

    @Override
    public void showAllDeposits(TimeDepositAllResp timeDepositAllResp) {
        // Any list other than exactly four products sets status 65284 and leaves the previous
        // cache and ids as they were.
        if (timeDepositAllResp == null || timeDepositAllResp.data == null || timeDepositAllResp.data.size() != 4)
            setPageStatus(65284);
        else {
            updateBuyButton(true, true);
            products = timeDepositAllResp.data;
            int index = TimeDepositUtils.findAvailableIndex(timeDepositAllResp);
            productIds = TimeDepositUtils.extractIds(timeDepositAllResp.data);
            // findAvailableIndex results of -1 and -2 both fall back to the first tab.
            if (index == -1 || index == -2)
                index = 0;
            // A position supplied in the arguments overrides the computed one. For example,
            // initialPosition 2 selects the third tab even if index came back 0.
            selectedIndex = initialPosition == -1 ? index : initialPosition;
            showProductDetail(products.get(selectedIndex));
            updateMonthSelection(selectedIndex);
            // showAllDeposits never draws features or trade rules. This follow-up request for the
            // selected id is what fills them, through showDeposit.
            loadSelectedProduct();
        }
    }

    @Override
    public void showNotice(int code, String msg) {
        setPageStatus(65284);
    }

    @Override
    public void showFailure(int code, String msg) {
        setPageStatus(65284);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void dealFailure(int code, String msg) {
        setPageStatus(65284);
    }

    protected TimeDepositListPresenter newPresenter() {
        return new TimeDepositListPresenter(this);
    }

    @Override
    protected IPresenter getPresenter() {
        return newPresenter();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_time_deposit_first;
    }

    private void showProductFeatures(TimeDepositResp.DataResp data) {

        // The container is cleared first, so a repeated reply replaces the rows rather than
        // stacking them. One row is inflated per feature, and its image is loaded by Glide bound
        // to this fragment.
        LayoutInflater inflater = LayoutInflater.from(AppContextUtils.getContext());
        mLlProductFeature.removeAllViews();
        View featureView;
        for (int i = 0; i < data.productFeatures.size(); i++) {
            featureView = inflater.inflate(R.layout.time_deposit_product_feature, mLlProductFeature, false);
            ImageView imageView = featureView.findViewById(R.id.iv__rule_image);
            TextView tvRuleTitle = featureView.findViewById(R.id.tv_rule_title);
            TextView tvRuleDesc = featureView.findViewById(R.id.tv_rule_desc);
            Glide.with(this).load(data.productFeatures.get(i).img).into(imageView);
            tvRuleTitle.setText(data.productFeatures.get(i).title);
            tvRuleDesc.setText(data.productFeatures.get(i).desc);
            mLlProductFeature.addView(featureView);
        }
    }

    private void showTradeRules(TimeDepositResp.DataResp data) {
        // Same rebuild as showProductFeatures, with a title and description per rule and no image.
        LayoutInflater inflater = LayoutInflater.from(AppContextUtils.getContext());
        mLlTradeRule.removeAllViews();
        View ruleView;
        for (int i = 0; i < data.dealRule.size(); i++) {
            ruleView = inflater.inflate(R.layout.time_deposit_trade_rule, mLlTradeRule, false);
            TextView tvDealRule = ruleView.findViewById(R.id.tv_deal_rule);
            TextView tvRuleDesc = ruleView.findViewById(R.id.tv_deal_rule_content);
            tvDealRule.setText(data.dealRule.get(i).title);
            tvRuleDesc.setText(data.dealRule.get(i).desc);
            mLlTradeRule.addView(ruleView);
        }
    }

    private void showProductDetail(TimeDepositResp.DataResp data) {
        // Writes only when the data belongs to the selected tab. For example, with ids {11, 12,
        // 13, 14} and selectedIndex 1, only id 12 is shown. The "%%" in the format appends a
        // literal percent sign to the rate.
        if (productIds[selectedIndex] == data.id) {
            mTvYearRate.setText(String.format("%s%%", data.apr));
            mTvStartDate.setText(data.interestStartDate + "(今日)");
            mTvToAccountDate.setText(data.repaymentDate);

            // Every call also refreshes the rate and sell-out views of all four tabs from the
            // cached products.
            updateSellOutStatus();
        }
    }

    /**
     * Exactly one tab gets the selected background and selected text state for an index from 0 to
     * 3. Any other index leaves all four unselected.
     */
    private void updateMonthSelection(int index) {
        mIvOneMonthBackground.setImageResource(index == 0 ? backgroundDrawables[0] : backgroundDrawables[1]);
        mTvOneMonthDesc.setSelected(index == 0);
        mIvThreeMonthBackground.setImageResource(index == 1 ? backgroundDrawables[0] : backgroundDrawables[1]);
        mTvThreeMonthDesc.setSelected(index == 1);
        mIvSixMonthBackground.setImageResource(index == 2 ? backgroundDrawables[0] : backgroundDrawables[1]);
        mTvSixMonthDesc.setSelected(index == 2);
        mIvTwelveMonthBackground.setImageResource(index == 3 ? backgroundDrawables[0] : backgroundDrawables[1]);
        mTvTwelveMonthDesc.setSelected(index == 3);
    }

    /**
     * Throws ClassCastException unless the host activity is TimeDepositActivity.
     */
    private void updateBuyButton(boolean visible, boolean enabled) {
        ((TimeDepositActivity) activity).updateBuyButton(visible, enabled);
    }

    private void loadAllProducts() {
        ((TimeDepositListPresenter) mPresenter).loadAllDeposits();
    }

    private void loadSelectedProduct() {
        loadProduct(productIds[selectedIndex]);
    }

    private void loadProduct(int productId) {
        ((TimeDepositListPresenter) mPresenter).loadDeposit(productId);
    }

    /**
     * Used when the view is rebuilt with four products still cached. It redraws the detail and
     * tabs without a request, and it does not redraw features or rules.
     */
    private void showCachedData() {
        setPageStatus(65283);
        showProductDetail(products.get(selectedIndex));
        updateMonthSelection(selectedIndex);
    }

    private void updateSellOutStatus() {
        TimeDepositUtils.bindRateView(products.get(0), mTvOneMonthDesc, mIvOneMonthSellOut);
        TimeDepositUtils.bindRateView(products.get(1), mTvThreeMonthDesc, mIvThreeMonthSellOut);
        TimeDepositUtils.bindRateView(products.get(2), mTvSixMonthDesc, mIvSixMonthSellOut);
        TimeDepositUtils.bindRateView(products.get(3), mTvTwelveMonthDesc, mIvTwelveMonthSellOut);
    }

    public int getSelectedProductId() {
        // Returns 1 while productIds is still null, that is, before the full list has loaded.
        return productIds == null ? 1 : productIds[selectedIndex];
    }

}
