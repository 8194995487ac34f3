/*
 * Fetches one page of messages and hands the view either the full response or, on failure, the
 * code and message through its shared dealFailure handler.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.member.contract.MessageCenterContract;
import com.zalredor.leyu.ui.member.model.MessageCenterModel;
import com.zalredor.leyu.ui.member.model.entity.MessageCenterResp;
import com.zalredor.leyu.util.RxUtils;

public class MessageCenterPresenter extends BasePresenter<MessageCenterContract.MessageCenterModel, MessageCenterContract.MessageCenterView> {
    public MessageCenterPresenter(MessageCenterContract.MessageCenterView view) {
        super(view);
    }

    @Override
    protected MessageCenterContract.MessageCenterModel createModel() {
        return new MessageCenterModel();
    }


    public void loadMessages(int pageNo){
        // Each call starts an independent request; pages are neither merged nor tracked here, and
        // responses reach the view in the order they arrive.
        model.fetchMessages(pageNo, "1").compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<MessageCenterResp>() {
                    @Override
                    public void onSuccess(MessageCenterResp data) {
                        view.showMessages(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Errors go to dealFailure, the view's shared handler, rather than to a
                        // callback specific to this screen.
                        view.dealFailure(code,message);
                    }
                });
    }
}
