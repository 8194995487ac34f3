package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.RechargeRecordResp;

import io.reactivex.Observable;

public interface RechargeRecordContract {

    interface RechargeRecordView extends IView{

        void showRechargeRecords(RechargeRecordResp data);
    }

    interface RechargeRecordModel extends IModel{
        /**
         * Records are selected by an int page; like the withdraw record list, there is no page
         * size parameter.
         */
        Observable<RechargeRecordResp> fetchRechargeRecords(int page);
    }
}
