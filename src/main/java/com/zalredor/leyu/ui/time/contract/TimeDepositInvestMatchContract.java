package com.zalredor.leyu.ui.time.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestMatchResp;

import io.reactivex.Observable;

public interface TimeDepositInvestMatchContract {
    interface TimeDepositInvestMatchView extends IView {
        void showInvestMatch(TimeDepositInvestMatchResp resp);
    }

    interface TimeDepositInvestMatchModel extends IModel {
        /**
         * Requests match data for a deposit id together with a code string.
         */
        Observable<TimeDepositInvestMatchResp> fetchInvestMatch(int id, String code);
    }
}
