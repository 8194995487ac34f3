package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.RechargeDetailResp;

import io.reactivex.Observable;

public interface RechargeDetailContract {
    interface RechargeDetailView extends IView {
        void showRechargeDetail(RechargeDetailResp data);
    }

    interface RechargeDetailModel extends IModel {
        /**
         * A detail is looked up by both the numeric rechargeId and the string expand.
         */
        Observable<RechargeDetailResp> fetchRechargeDetail(int rechargeId, String expand);
    }
}
