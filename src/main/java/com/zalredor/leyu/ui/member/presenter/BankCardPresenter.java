/*
 * Presents the bank card screen through the model. It loads the bank list, submits card details,
 * confirms the bind with a verification code and checks a card number. Loading is shown and hidden
 * around every call except the card check. After a confirmed bind it reloads user info through
 * AccountManager, then sends the view to the returned redirect URL. The only state kept between
 * calls is the transaction id, so confirmBindProCard depends on an earlier successful bindCard.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.IAccountChecker;
import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.member.contract.BankCardContract;
import com.zalredor.leyu.ui.member.model.BankCardModel;
import com.zalredor.leyu.ui.member.model.entity.BankBindCheckResp;
import com.zalredor.leyu.ui.member.model.entity.BankListResp;
import com.zalredor.leyu.ui.member.model.entity.BindCardProResp;
import com.zalredor.leyu.ui.member.model.entity.BindCardResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * Drives the two-step binding: bindCard stores the returned transaction id, and confirmBindProCard
 * then sends it with the SMS code.
 */
public class BankCardPresenter extends BasePresenter<BankCardContract.BankCardModel, BankCardContract.BankCardView> {
    /**
     * Null until bindCard succeeds with a data payload; confirmBindProCard sends whatever value is
     * here, including null if no bind has completed yet.
     */
    private String txId;
    public BankCardPresenter(BankCardContract.BankCardView view) {
        super(view);
    }

    @Override
    protected BankCardContract.BankCardModel createModel() {
        return new BankCardModel();
    }

    /**
     * On a success whose data list is null, loading is hidden but showBankList is not called, so
     * the view keeps its previous list.
     */
    public void loadBankList(int pageNo, int pageSize){
        view.showLoading();
        model.fetchBankList(pageNo, pageSize).compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<BankListResp>() {
                    @Override
                    public void onSuccess(BankListResp data) {
                        view.hideLoading();
                        if(data.data!=null){
                            view.showBankList(data.data);
                        }

                    }

                    @Override
                    public void onFailure(int errorCode,String errorMessage) {
                        view.hideLoading();
                        view.showMessage(errorMessage);
                    }
                });
    }


    public void confirmBindProCard(String verifyCode){
        bindProCard(txId,verifyCode);

    }

    /**
     * The txId parameter shadows the field, so this method uses only the argument it is given;
     * confirmBindProCard is the path that supplies the stored value.
     */
    public void bindProCard(String txId,String verifyCode){
        view.showLoading();
        model.bindProCard(txId, verifyCode).compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<BindCardProResp>() {
                    @Override
                    public void onSuccess(BindCardProResp data) {
                        view.hideLoading();
                        if(data.data!=null){
                            // Passing false makes handleAccountCheck open the redirect page
                            // whether or not the user info reload succeeds.
                            handleAccountCheck(false,data.data.redirectUrl);
                        }

                    }

                    @Override
                    public void onFailure(int errorCode,String errorMessage) {
                        view.hideLoading();
                        view.showBindProError(errorMessage);
                    }
                });
    }

    public void bindCard(String realName, String mobile, String cardNo, String bankCode, String province, String city){
        view.showLoading();
        model.bindCard(realName, mobile, cardNo, bankCode, province, city).compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<BindCardResp>() {
                    @Override
                    public void onSuccess(BindCardResp data) {
                        view.hideLoading();
                        if(data.data!=null){
                            // Remembered for confirmBindProCard; when data is null,
                            // onBindCardSuccess is skipped and txId keeps its old value.
                            txId = data.data.id;
                            view.onBindCardSuccess();

                        }

                    }

                    @Override
                    public void onFailure(int errorCode,String errorMessage) {
                        view.hideLoading();
                        view.showMessage(errorMessage);
                    }
                });
    }

    /**
     * When toCheck is true, a successful reload calls showAccountVerified and a failure shows the
     * error message. When it is false, both outcomes open redirectUrl, and a failure first calls
     * onAccountCheckFailed. redirectUrl is unused when toCheck is true.
     */
    public void handleAccountCheck(boolean toCheck, String redirectUrl){
        AccountManager.loadUserInfo(view, new IAccountChecker.AccountCallback() {
            @Override
            public void onSuccess() {
                if(toCheck) {
                    view.showAccountVerified();
                }else{
                    view.openRedirectPage(redirectUrl);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if(toCheck) {
                    view.showMessage(errorMessage);
                }else{
                    view.onAccountCheckFailed();
                    view.openRedirectPage(redirectUrl);
                }
            }
        });
    }

    /**
     * Unlike the other requests, this one shows no loading indicator, and on success it passes the
     * whole response to the view without checking its data field.
     */
    public void checkBankBind(String bankCard){
        model.checkBankBind(bankCard).compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<BankBindCheckResp>() {
                    @Override
                    public void onSuccess(BankBindCheckResp data) {
                        view.showBankBindCheck(data);
                    }

                    @Override
                    public void onFailure(int errorCode,String errorMessage) {
                        view.showBankCheckError(errorMessage);
                    }
                });
    }
}
