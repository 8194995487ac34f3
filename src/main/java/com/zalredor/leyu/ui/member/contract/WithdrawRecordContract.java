/*
 * Pairs a withdrawal history view with a model that loads one page of WithdrawRecordResp by page
 * number, with no page size argument.
 */
package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.WithdrawRecordResp;

import io.reactivex.Observable;

public interface WithdrawRecordContract {
    interface WithdrawRecordView extends IView {
        void showWithdrawRecords(WithdrawRecordResp data);
    }

    interface WithdrawRecordModel extends IModel {
        Observable<WithdrawRecordResp> fetchWithdrawRecords(int page);
    }
}
