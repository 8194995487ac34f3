/*
 * Presents account-and-password login, with an optional image captcha. login saves the response
 * through AccountManager, stores the encrypted user id, and loads user info before calling
 * onLoginSuccess. Failures go to showLoginError with the raw code, so the view decides when to
 * call loadImageCode. A failed save or a failed user-info load shows a fixed failure message
 * instead.
 */
package com.zalredor.leyu.ui.login.presenter;

import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.IAccountChecker;
import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.helper.PasswordEncryptor;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.login.contract.LoginWithCodeContract;
import com.zalredor.leyu.ui.login.model.LoginModel;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.util.RxUtils;
import com.zalredor.threeparty.talkingdata.PreferenceStore;

public class LoginWithCodePresenter extends BasePresenter<LoginWithCodeContract.LoginWithCodeModel, LoginWithCodeContract.LoginWithCodeView> {

    public LoginWithCodePresenter(LoginWithCodeContract.LoginWithCodeView view) {
        super(view);
    }

    @Override
    protected LoginWithCodeContract.LoginWithCodeModel createModel() {
        return new LoginModel();
    }

    /**
     * 无验证码登录
     */
    public void login(String account, String password) {
        // Passes null captcha values, which the model contract allows when no image code is
        // required.
        login(account, password, null, null);
    }

    /**
     * 带验证码登录
     */
    public void login(String account, String password, String captchaId, String captchaCode) {
        view.showLoading();
        model.login(account, password, captchaId, captchaCode)
            .compose(RxUtils.applySchedulers(view))
            .subscribe(new ErrorHandleSubscriber<LoginResp>() {
                @Override
                public void onSuccess(LoginResp resp) {
                    view.hideLoading();
                    // The response is saved before the token check, and the user id is stored
                    // whenever a token exists, even if saving failed; only a successful save moves
                    // on to checkAccount.
                    boolean isSuccess = AccountManager.saveLoginResp(resp);
                    if (resp != null && resp.data != null && resp.data.accessToken != null) {
                        PreferenceStore.saveUserId(PasswordEncryptor.encrypt(resp.data.accessToken.user_id));
                    }
                    if (isSuccess) {
                        checkAccount();
                    } else {
                        view.showMessage("登录失败!");
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // No code is mapped here, unlike AccountLoginPresenter; every failure,
                    // whatever its code, goes to the view unchanged.
                    view.hideLoading();
                    // 如果是登录失败
                    view.showLoginError(errorCode, errorMsg);
                }
            });
    }

    /**
     * A response with null data is dropped without any callback, while a failed request passes its
     * code and message to showImageCodeError.
     */
    public void loadImageCode() {
        ApiFacade.getImageCode()
            .compose(RxUtils.applySchedulers(view))
            .subscribe(new ErrorHandleSubscriber<ImageCodeResp>() {
                @Override
                public void onSuccess(ImageCodeResp resp) {
                    if (resp.data != null) {
                        view.showImageCode(resp);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    view.showImageCodeError(errorCode, errorMsg);
                }
            });
    }

    /**
     * Success is reported only after user info loads, so the view never sees onLoginSuccess for a
     * login whose account check failed.
     */
    public void checkAccount() {
        AccountManager.loadUserInfo(view, new IAccountChecker.AccountCallback() {
            @Override
            public void onSuccess() {
                view.onLoginSuccess();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // The saved login is cleared, and the view shows that the login failed.
                AccountManager.clearLoginInfo();
                view.showMessage("登录失败!");
            }
        });
    }

    /**
     * 注册设备
     */
    public void registerDevice(String registrationId, String androidId, String macAddress, String imei, String deviceName, String clientInfo) {
        // Both callbacks are empty, so the view learns nothing of the outcome and no loading state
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
