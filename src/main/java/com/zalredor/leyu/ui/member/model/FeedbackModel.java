/*
 * Sends user feedback for the action contract. requestAction posts suggestion and contact as form
 * fields to the feedback endpoint and returns the generic ResponseData Observable without reading
 * its result.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.ActionContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;

import io.reactivex.Observable;

public class FeedbackModel extends AbstractModel implements ActionContract.ActionModel {

    @Override
    public Observable<ResponseData> requestAction(String suggestion, String contact) {

        return RetrofitClient.createService(MemberApi.class)
                .submitFeedback(suggestion, contact);
    }

}
