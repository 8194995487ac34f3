package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.RechargeInitResp;
import com.zalredor.leyu.ui.member.model.entity.RechargeSubmitResp;

import io.reactivex.Observable;

public interface RechargeContract {
    interface RechargeView extends IView {
        void showRechargeInit(RechargeInitResp data);
        void showRechargeSubmitted(String message);
    }

    interface RechargeModel extends IModel {
        /**
         * The amount is passed as a String, not a number; submitRecharge is keyed by the amount
         * alone.
         */
        Observable<RechargeInitResp> initRecharge(String expand);
        Observable<RechargeSubmitResp> submitRecharge(String amount);
    }
}
