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
        void showInvestFailure(int requestCode, String msg);

        void showResultFailure(int requestCode, String msg);

        void showEarnFailure(int requestCode, String msg);
    }

    interface TimeDepositInvestModel extends IModel{
        /**
         * Starts an investment of moneyCent for the given borrow order code.
         */
        Observable<TimeDepositInvestResp> fetchInvest(int moneyCent, String borrowOrderCode);

        /**
         * Requests the result for the borrow order, passing the payment status and tsKey.
         */
        Observable<TimeDepositResultResp> fetchResult(int paymentStatus, String borrowOrderCode, String tsKey);

        /**
         * Requests earnings for the amount with the coupon identified by its track code.
         */
        Observable<TimeDepositEarnResp> fetchEarn(String couponsTrackCode, int money);

        Observable<MatchCouponsResp> fetchMatchCoupons(int money, String bizToken);
    }
}
