package com.zalredor.leyu.ui.home.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.home.model.entity.EarnDetailResp;

import io.reactivex.Observable;

public interface EarnDetailContract {
    interface EarnDetailView extends IView {
        void showEarnDetail(EarnDetailResp earnDetail);
    }

    interface EarnDetailModel extends IModel {
        /**
         * Both ids are strings here, unlike the int user ids in the other contracts.
         */
        Observable<EarnDetailResp> loadEarnDetail(String userId, String signId);
    }
}
