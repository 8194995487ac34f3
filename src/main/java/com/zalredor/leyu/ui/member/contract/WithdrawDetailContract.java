package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.WithdrawDetailResp;

import io.reactivex.Observable;

public interface WithdrawDetailContract {

    interface WithdrawDetailView extends IView{
        void showWithdrawDetail(WithdrawDetailResp data);
    }

    interface WithdrawDetailModel extends IModel{
        /**
         * A detail is identified by both the numeric withdrawId and the expand string.
         */
        Observable<WithdrawDetailResp> fetchWithdrawDetail(int withdrawId, String expand);
    }
}
