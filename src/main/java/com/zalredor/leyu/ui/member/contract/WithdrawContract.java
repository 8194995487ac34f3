package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.WithdrawInitResp;
import com.zalredor.leyu.ui.member.model.entity.WithdrawSubmitResp;

import io.reactivex.Observable;

public interface WithdrawContract {
    interface WithdrawView extends IView {
        void showWithdrawInit(WithdrawInitResp data);
        void showWithdrawSubmitted(String redirectUrl);
    }

    interface WithdrawModel extends IModel {
        Observable<WithdrawInitResp> fetchWithdrawInit(String expand);
        /**
         * The amount travels as a String; on success the view gets only the redirect URL, through
         * showWithdrawSubmitted.
         */
        Observable<WithdrawSubmitResp> submitWithdraw(String amount, String payoutMethod);
    }
}
