package com.zalredor.leyu.ui.home.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.home.model.entity.CurrentDetailResp;

import io.reactivex.Observable;

public interface CurrentDetailContract {
    interface CurrentDetailView extends IView {
        void showCurrentDetail(CurrentDetailResp currentDetail);
    }

    interface CurrentDetailModel extends IModel {
        /**
         * Loads the detail of one record, keyed by usercurrentRecordId, which is passed as a
         * string.
         */
        Observable<CurrentDetailResp> loadCurrentDetail(String usercurrentRecordId);
    }
}
