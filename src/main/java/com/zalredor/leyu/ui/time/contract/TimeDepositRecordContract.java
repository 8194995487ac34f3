/*
 * Defines a paged record list: the model takes a page index and an int isExpired filter and emits
 * a TimeDepositRecordResp, which the view shows through showRecords.
 */
package com.zalredor.leyu.ui.time.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositRecordResp;

import io.reactivex.Observable;

public interface TimeDepositRecordContract {
    interface TimeDepositRecordView extends IView {
        void showRecords(TimeDepositRecordResp resp);
    }

    interface TimeDepositRecordModel extends IModel {
        /**
         * Requests one page of records; pageIndex comes before isExpired.
         */
        Observable<TimeDepositRecordResp> fetchRecords(int pageIndex, int isExpired);
    }
}
