/*
 * Connects TimeDepositFirstFragment to its layout. The constructor looks up each annotated view by
 * id and stores it in the fragment's fields. It also attaches debounced click listeners that
 * forward to onClick, on the four term backgrounds and three other rows. unbind reverses this by
 * clearing the fields and detaching the listeners, and it works once per binding. The view
 * references held here exist only so unbind can detach those listeners.
 */
package com.zalredor.leyu.ui.time.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class TimeDepositFirstFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private TimeDepositFirstFragment target;

    /**
     * These seven views carry click listeners and are kept only so unbind can remove them.
     */
    private View viewOneMonthBackground;
    private View viewThreeMonthBackground;
    private View viewSixMonthBackground;
    private View viewTwelveMonthBackground;
    private View viewCommonQuestion;
    private View viewSafeSafeguard;
    private View viewDepositUnMatchAssets;


    @UiThread
    public TimeDepositFirstFragment_ViewBinding(final TimeDepositFirstFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with a message naming the field, when the id is missing
        // from the layout or the view has another type. The layout and the field types must
        // therefore agree.
        target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'mIvUserImage'", ImageView.class);
        target.mTvBarrageText = Utils.findRequiredViewAsType(source, R.id.tv_barrage_text, "field 'mTvBarrageText'", TextView.class);
        target.mLlBarrage = Utils.findRequiredViewAsType(source, R.id.ll_barrage, "field 'mLlBarrage'", LinearLayout.class);
        target.mTvYearRate = Utils.findRequiredViewAsType(source, R.id.tv_year_rate, "field 'mTvYearRate'", TextView.class);
        target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
        target.mTvToAccountDate = Utils.findRequiredViewAsType(source, R.id.tv_to_account_date, "field 'mTvToAccountDate'", TextView.class);
        // A view that is both a field and a click target is found once, then cast for the field.
        // The uncast reference is also kept for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_one_month_background, "field 'mIvOneMonthBackground' and method 'onClick'");
        target.mIvOneMonthBackground = Utils.castView(view, R.id.iv_one_month_background, "field 'mIvOneMonthBackground'", ImageView.class);
        viewOneMonthBackground = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
        // thread, so two taps in the same frame produce one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvOneMonthDesc = Utils.findRequiredViewAsType(source, R.id.tv_one_month_desc, "field 'mTvOneMonthDesc'", TextView.class);
        target.mIvOneMonthSellOut = Utils.findRequiredViewAsType(source, R.id.iv_one_month_sell_out,
                "field 'mIvOneMonthSellOut'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_three_month_background, "field 'mIvThreeMonthBackground' and method 'onClick'");
        target.mIvThreeMonthBackground = Utils.castView(view, R.id.iv_three_month_background, "field 'mIvThreeMonthBackground'", ImageView.class);
        viewThreeMonthBackground = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvThreeMonthDesc = Utils.findRequiredViewAsType(source, R.id.tv_three_month_desc, "field 'mTvThreeMonthDesc'", TextView.class);
        target.mIvThreeMonthSellOut = Utils.findRequiredViewAsType(source, R.id.iv_three_month_sell_out,
                "field 'mIvThreeMonthSellOut'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_six_month_background, "field 'mIvSixMonthBackground' and method 'onClick'");
        target.mIvSixMonthBackground = Utils.castView(view, R.id.iv_six_month_background, "field 'mIvSixMonthBackground'", ImageView.class);
        viewSixMonthBackground = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvSixMonthDesc = Utils.findRequiredViewAsType(source, R.id.tv_six_month_desc, "field 'mTvSixMonthDesc'", TextView.class);
        target.mIvSixMonthSellOut = Utils.findRequiredViewAsType(source, R.id.iv_six_month_sell_out,
                "field 'mIvSixMonthSellOut'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_twelve_month_background, "field 'mIvTwelveMonthBackground' and method 'onClick'");
        target.mIvTwelveMonthBackground = Utils.castView(view, R.id.iv_twelve_month_background, "field 'mIvTwelveMonthBackground'", ImageView.class);
        viewTwelveMonthBackground = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTwelveMonthDesc = Utils.findRequiredViewAsType(source, R.id.tv_twelve_month_desc, "field 'mTvTwelveMonthDesc'", TextView.class);
        target.mIvTwelveMonthSellOut = Utils.findRequiredViewAsType(source, R.id.iv_twelve_month_sell_out,
                "field 'mIvTwelveMonthSellOut'", ImageView.class);
        target.mLlTradeRule = Utils.findRequiredViewAsType(source, R.id.ll_trade_rule, "field 'mLlTradeRule'", LinearLayout.class);
        target.mLlProductFeature = Utils.findRequiredViewAsType(source, R.id.ll_product_feature, "field 'mLlProductFeature'", LinearLayout.class);
        // Click-only views have no field in the fragment, so the error message names only the
        // method.
        view = Utils.findRequiredView(source, R.id.rl_common_question, "method 'onClick'");
        viewCommonQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_safe_safeguard, "method 'onClick'");
        viewSafeSafeguard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_deposit_un_match_assets, "method 'onClick'");
        viewDepositUnMatchAssets = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeDepositFirstFragment target = this.target;
        // Guards against unbinding twice, since every field write below assumes a live target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fragment fields, so this binding stops referring to the fragment even
        // while the rest of the teardown runs.
        this.target = null;

        target.mIvUserImage = null;
        target.mTvBarrageText = null;
        target.mLlBarrage = null;
        target.mTvYearRate = null;
        target.mTvStartDate = null;
        target.mTvToAccountDate = null;
        target.mIvOneMonthBackground = null;
        target.mTvOneMonthDesc = null;
        target.mIvOneMonthSellOut = null;
        target.mIvThreeMonthBackground = null;
        target.mTvThreeMonthDesc = null;
        target.mIvThreeMonthSellOut = null;
        target.mIvSixMonthBackground = null;
        target.mTvSixMonthDesc = null;
        target.mIvSixMonthSellOut = null;
        target.mIvTwelveMonthBackground = null;
        target.mTvTwelveMonthDesc = null;
        target.mIvTwelveMonthSellOut = null;
        target.mLlTradeRule = null;
        target.mLlProductFeature = null;

        // The anonymous listeners capture target, so detaching them stops these views from keeping
        // the fragment reachable after unbind.
        viewOneMonthBackground.setOnClickListener(null);
        viewOneMonthBackground = null;
        viewThreeMonthBackground.setOnClickListener(null);
        viewThreeMonthBackground = null;
        viewSixMonthBackground.setOnClickListener(null);
        viewSixMonthBackground = null;
        viewTwelveMonthBackground.setOnClickListener(null);
        viewTwelveMonthBackground = null;
        viewCommonQuestion.setOnClickListener(null);
        viewCommonQuestion = null;
        viewSafeSafeguard.setOnClickListener(null);
        viewSafeSafeguard = null;

        viewDepositUnMatchAssets.setOnClickListener(null);
        viewDepositUnMatchAssets = null;
    }

}
