package com.zalredor.leyu.ui.time.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.time.model.entity.MatchCouponsResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositEarnResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResultResp;

import io.reactivex.Observable;

public interface TimeDepositInvestContract {
    interface TimeDepositInvestView extends IView {
        void showInvest(TimeDepositInvestResp resp);

        void showResult(TimeDepositResultResp resp);

        void showEarn(TimeDepositEarnResp resp);

        void showMatchCoupons(MatchCouponsResp resp);

        /**
         * Invest, result and earn each report failure separately, so the view knows which request
         * failed.
         */
        void showInvestFailure(int errCode, String msg);

        void showResultFailure(int errCode, String msg);

        void showEarnFailure(int errCode, String msg);
    }

    interface TimeDepositInvestModel extends IModel{
        /**
         * Requests the investment page data for product id, passing expand through.
         */
        Observable<TimeDepositInvestResp> fetchInvest(int id, String expand);

        /**
         * Places the order for productId and amount, with the chosen couponId.
         */
        Observable<TimeDepositResultResp> fetchResult(int productId, String amount, String couponId);

        /**
         * Requests the expected earnings for amount in product productId.
         */
        Observable<TimeDepositEarnResp> fetchEarn(String amount, int productId);

        Observable<MatchCouponsResp> fetchMatchCoupons(int productId, String amount);
    }
}
