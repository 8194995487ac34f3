/*
 * Declares a view that shows unread-message counts, company info and an account-verified signal,
 * while the model only fetches the unread count; NotificationPresenter requests company info and
 * account checks outside the model.
 */
package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.CompanyResp;
import com.zalredor.leyu.ui.member.model.entity.MessageNotReadResp;

import io.reactivex.Observable;

public interface NotificationContract {
    interface NotificationView extends IView {
        void showUnreadMessages(MessageNotReadResp data);
        void showUnreadError(int code, String message);
        void showCompanyInfo(CompanyResp data, boolean fromRefresh);
        void onAccountVerified();
    }

    interface NotificationModel extends IModel {
        Observable<MessageNotReadResp> fetchUnreadCount();
    }
}
