/*
 * Defines a paged match list for one asset: the model takes a page index and then a string asset
 * id, and emits a TimeDepositInvestMatchResp that the view receives through showInvestMatch.
 */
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
         * Requests one page of match data for the asset.
         */
        Observable<TimeDepositInvestMatchResp> fetchInvestMatch(int pageIndex, String assetId);
    }
}
