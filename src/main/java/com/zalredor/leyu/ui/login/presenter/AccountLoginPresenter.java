/*
 * Presents SMS-code login, with an image captcha when one is needed. A successful login is saved
 * through AccountManager, and the user id is stored encrypted. User info is then loaded before the
 * view gets onAccountValid. Failures are routed by error code to a captcha load, the code field,
 * the account field or a plain message, and each call runs through RxUtils.applySchedulers with
 * the view.
 */
package com.zalredor.leyu.ui.login.presenter;

import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.IAccountChecker;
import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.helper.PasswordEncryptor;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.login.contract.AccountLoginContract;
import com.zalredor.leyu.ui.login.model.SmsLoginModel;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.util.RxUtils;
import com.zalredor.threeparty.talkingdata.PreferenceStore;

/**
 * Description：登陆界面1
 */

public class AccountLoginPresenter extends BasePresenter<AccountLoginContract.AccountLoginModel, AccountLoginContract.AccountLoginView> {

    public AccountLoginPresenter(AccountLoginContract.AccountLoginView view) {
        super(view);
    }

    @Override
    protected AccountLoginContract.AccountLoginModel createModel() {
        return new SmsLoginModel();
    }

    /**
     * Sends without a captcha by passing empty strings for its id and answer; if the server
     * returns 1002, requestCode loads a type 2 captcha so the user can retry with one.
     */
    public void requestSmsCode(String mobile, String intention) {
        requestCode(mobile, intention, "", "");
    }

    public void login(String mobile, String smsCode, String captchaId, String captchaCode) {
        view.showLoading();
        model.login(mobile, smsCode, captchaId, captchaCode)
            .compose(RxUtils.applySchedulers(view))
            .subscribe(new ErrorHandleSubscriber<LoginResp>() {
                @Override
                public void onSuccess(LoginResp resp) {
                    view.hideLoading();
                    // The response is stored first. The user id is saved whenever a token is
                    // present, even if storing failed, and only a successful store goes on to the
                    // account check.
                    boolean isSuccess = AccountManager.saveLoginResp(resp);
                    if (resp != null && resp.data != null && resp.data.accessToken != null) {
                        PreferenceStore.saveUserId(PasswordEncryptor.encrypt(resp.data.accessToken.user_id));
                    }
                    if (isSuccess) {
                        checkAccount();
                    } else {
                        view.onLoginFailed();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // Loading is hidden before the branch, so every failure path leaves it off.
                    // For example, 1002 fetches a type 1 captcha, 1007 marks the code field with
                    // type 1, 1008 marks the account field, and any other code ends the login and
                    // shows the message.
                    view.hideLoading();
                    // 如果是登录失败
                    if (errorCode == 1002) {
                        loadImageCode(1);
                    } else if (errorCode == 1007) {
                        view.showCodeError(1, errorMsg);
                    } else if (errorCode == 1008) {
                        view.showAccountError(errorMsg);
                    } else {
                        view.onLoginFailed();
                        view.showMessage(errorMsg);
                    }
                }
            });
    }

    /**
     * The same three codes map to type 2, so the view updates the SMS form rather than the login
     * form. An unmatched failure only shows the message and does not call onLoginFailed.
     */
    public void requestCode(String mobile, String intention, String captchaId, String captchaCode) {
        view.showLoading();
        ApiFacade.sendSms(mobile, intention, captchaId, captchaCode)
            .compose(RxUtils.applySchedulers(view))
            .subscribe(new ErrorHandleSubscriber<ResponseData>() {
                @Override
                public void onSuccess(ResponseData resp) {
                    view.hideLoading();
                    view.onRequestSuccess();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    view.hideLoading();
                    if (errorCode == 1002) {
                        loadImageCode(2);
                    } else if (errorCode == 1007) {
                        view.showCodeError(2, errorMsg);
                    } else if (errorCode == 1008) {
                        view.showAccountError(errorMsg);
                    } else {
                        view.showMessage(errorMsg);
                    }
                }
            });
    }

    /**
     * codeType is passed through to showImageCode so the view knows which flow to retry; a
     * response with null data shows nothing, and a failure shows only the server message.
     */
    public void loadImageCode(final int codeType) {
        ApiFacade.getImageCode()
            .compose(RxUtils.applySchedulers(view))
            .subscribe(new ErrorHandleSubscriber<ImageCodeResp>() {
                @Override
                public void onSuccess(ImageCodeResp resp) {
                    if (resp.data != null) {
                        view.showImageCode(codeType, resp.data.id, resp.data.imageData);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    view.showMessage(errorMsg);
                }
            });
    }

    /**
     * Runs after a successful login save. If loading user info fails, the saved login is cleared
     * before the view is told that login failed.
     */
    public void checkAccount() {
        AccountManager.loadUserInfo(view, new IAccountChecker.AccountCallback() {
            @Override
            public void onSuccess() {
                view.onAccountValid();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                AccountManager.clearLoginInfo();
                view.onLoginFailed();
            }
        });
    }

    /**
     * 注册设备
     */
    public void registerDevice(String registrationId, String androidId, String macAddress, String imei, String deviceName, String clientInfo) {
        // Both callbacks are empty, so the view hears nothing of the outcome and no loading state
        // is shown.
        ApiFacade.registerDevice(registrationId, androidId, macAddress, imei, deviceName, clientInfo)
            .compose(RxUtils.applySchedulers(view))
            .subscribe(new ErrorHandleSubscriber<ResponseData>() {
                @Override
                public void onSuccess(ResponseData resp) {
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                }
            });
    }
}
