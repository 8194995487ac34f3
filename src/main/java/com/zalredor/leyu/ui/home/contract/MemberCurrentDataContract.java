package com.zalredor.leyu.ui.home.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.CurrentDataResp;

import io.reactivex.Observable;

public interface MemberCurrentDataContract {
    interface MemberCurrentDataView extends IView {
        void showMemberCurrentData(CurrentDataResp currentData);
    }

    interface MemberCurrentDataModel extends IModel {
        /**
         * Returns the same CurrentDataResp as CurrentDataContract, but is keyed by an int page
         * index.
         */
        Observable<CurrentDataResp> loadMemberCurrentData(int pageIndex);
    }
}
