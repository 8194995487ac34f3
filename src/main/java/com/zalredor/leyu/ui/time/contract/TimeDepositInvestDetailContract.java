/*
 * Defines the investment detail exchange: the model looks up one investment by a string id, unlike
 * the int product ids elsewhere, and emits a TimeDepositInvestDetailResp that the view receives
 * through showInvestDetail.
 */
package com.zalredor.leyu.ui.time.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestDetailResp;

import io.reactivex.Observable;

public interface TimeDepositInvestDetailContract {
    interface TimeDepositInvestDetailView extends IView {
        void showInvestDetail(TimeDepositInvestDetailResp resp);
    }

    interface TimeDepositInvestDetailModel extends IModel {
        /**
         * Requests the detail of one investment, identified by its asset id.
         */
        Observable<TimeDepositInvestDetailResp> fetchInvestDetail(String assetId);
    }
}
