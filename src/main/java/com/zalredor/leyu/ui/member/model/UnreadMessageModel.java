/*
 * Asks the server how many messages are unread, for the notification contract. fetchUnreadCount
 * takes no arguments and returns the Retrofit Observable for the not-read-message endpoint
 * directly.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.NotificationContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.MessageNotReadResp;

import io.reactivex.Observable;

public class UnreadMessageModel extends AbstractModel implements NotificationContract.NotificationModel {

    @Override
    public Observable<MessageNotReadResp> fetchUnreadCount() {

        return RetrofitClient.createService(MemberApi.class)
                .getUnreadMessageCount();
    }

}
