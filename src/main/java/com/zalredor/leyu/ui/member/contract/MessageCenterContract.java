/*
 * Pairs a message list view with a model that returns one page of messages per call; the view gets
 * the whole MessageCenterResp, and the page number comes from the caller.
 */
package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.MessageCenterResp;

import io.reactivex.Observable;

public interface MessageCenterContract {
    interface MessageCenterView extends IView {
        void showMessages(MessageCenterResp data);
    }

    interface MessageCenterModel extends IModel {
        /**
         * MessageCenterPresenter always passes isSystem "1"; only pageNo comes from the caller.
         */
        Observable<MessageCenterResp> fetchMessages(int pageNo, String isSystem);
    }
}
