/*
 * Covers listing a user's bound cards and unbinding one. fetchUnbindInfo returns
 * UnBindBankCardResp, then proceedUnbindCard takes a transaction id and a verification code, the
 * same pair of arguments that BankCardContract's bindProCard takes.
 */
package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.member.model.entity.UnBindBankCardResp;
import com.zalredor.leyu.ui.member.model.entity.UserBankCardResp;

import io.reactivex.Observable;

public interface UserBankCardContract {
    interface UserBankCardView extends IView {
        void showUserBankCards(UserBankCardResp data);
        /**
         * Both showCardMessage and showCardError carry the server code along with the text, so the
         * view can tell outcomes apart by code.
         */
        void showCardMessage(int code, String message);
        void showUnbindInfo(UnBindBankCardResp data);
        void showCardError(int code, String message);
        void onCardOperationDone();
    }

    interface UserBankCardModel extends IModel {
        Observable<UserBankCardResp> fetchUserBankCards();
        Observable<UnBindBankCardResp> fetchUnbindInfo();
        Observable<ResponseData> proceedUnbindCard(String txId, String verifyCode);
    }
}
