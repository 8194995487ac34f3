/*
 * Connects the bank card screen to its model: each public method starts one model request, runs it
 * through RxUtils.applySchedulers(view) and subscribes with an ErrorHandleSubscriber whose
 * callbacks forward the result to a single view method. The model comes from createModel, which
 * delegates to buildModel; model and view are inherited fields. Failures are routed to three
 * different view methods, dealFailure, showCardError and showCardMessage, so the screen must
 * handle all three. No state is kept between calls; proceedUnbindCard is the step that submits a
 * transaction id and verification code.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.member.contract.UserBankCardContract;
import com.zalredor.leyu.ui.member.model.UserBankCardModel;
import com.zalredor.leyu.ui.member.model.entity.UnBindBankCardResp;
import com.zalredor.leyu.ui.member.model.entity.UserBankCardResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * Presenter for the user's bank cards: listing them, fetching unbind info and setting the default
 * card. Each of the three calls reports failure through a different view method.
 */
public class UserBankCardPresenter extends BasePresenter<UserBankCardContract.UserBankCardModel, UserBankCardContract.UserBankCardView> {

    public UserBankCardPresenter(UserBankCardContract.UserBankCardView view) {
        super(view);
    }

    @Override
    protected UserBankCardContract.UserBankCardModel createModel() {
        return buildModel();
    }

    /**
     * Kept apart from createModel so a subclass can supply another model by overriding only this
     * method.
     */
    protected UserBankCardContract.UserBankCardModel buildModel() {
        return new UserBankCardModel();
    }

    /**
     * Loads the card list; on success the whole response goes to showUserBankCards.
     */
    public void queryUserBankCard() {
        model.fetchUserBankCards()
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<UserBankCardResp>() {
                    @Override
                    public void onSuccess(UserBankCardResp data) {
                        onCardsResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Listing failures go to dealFailure, not to the card-specific error
                        // methods.
                        view.dealFailure(code, msg);
                    }

                    private void onCardsResult(UserBankCardResp data) {
                        view.showUserBankCards(data);
                    }
                });

    }

    /**
     * This method itself only requests fetchUnbindInfo and passes the response to showUnbindInfo;
     * the step that sends txId and verifyCode is proceedUnbindCard.
     */
    public void unbindBankCard() {
        model.fetchUnbindInfo()
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<UnBindBankCardResp>() {
                    @Override
                    public void onSuccess(UnBindBankCardResp data) {
                        onUnbindResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Unbind failures use showCardError, unlike the other two calls here.
                        view.showCardError(code, msg);
                    }

                    private void onUnbindResult(UnBindBankCardResp data) {
                        view.showUnbindInfo(data);
                    }
                });
    }

    /**
     * Both values go to proceedUnbindCard unchanged. On success the response body is ignored; only
     * onCardOperationDone is called.
     */
    public void proceedUnbindCard(String txId, String verifyCode) {
        model.proceedUnbindCard(txId, verifyCode)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData data) {
                        // onCardOperationDone receives no arguments, so any updated card list has
                        // to be fetched again, for instance with queryUserBankCard.
                        view.onCardOperationDone();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures pass both code and message to showCardMessage.
                        view.showCardMessage(code, msg);
                    }
                });
    }

}
