/*
 * Loads one page of the message list for the message-center contract, passing page as pageIndex
 * and isSystem as a string query parameter. The request runs only when the returned Observable is
 * subscribed.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.MessageCenterContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.MessageCenterResp;

import io.reactivex.Observable;

public class MessageCenterModel extends AbstractModel implements MessageCenterContract.MessageCenterModel {

    @Override
    public Observable<MessageCenterResp> fetchMessages(int page, String isSystem) {

        return RetrofitClient.createService(MemberApi.class)
                .getMessageList(page, isSystem);
    }


}
