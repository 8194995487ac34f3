/*
 * Presenter for the registration screen. It fetches image captchas, sends SMS codes, creates the
 * account, logs in and registers the device. Each method builds an Observable, applies
 * RxUtils.applySchedulers(view) and subscribes with an ErrorHandleSubscriber that routes onSuccess
 * and onFailure to the RegisterView callbacks. The class holds no state between calls, so nothing
 * here enforces an order among them.
 */
package com.zalredor.leyu.ui.register.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;
import com.zalredor.leyu.ui.register.contract.RegisterContract;
import com.zalredor.leyu.ui.register.model.RegisterModelImpl;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.util.RxUtils;

public class RegisterPresenter extends BasePresenter {

    @Override
    protected IModel createModel() {
        // Delegates to newModel. register casts the model field back to RegisterModel, which the
        // typed return of newModel guarantees.
        return newModel();
    }

    protected RegisterContract.RegisterModel newModel() {
        return new RegisterModelImpl();
    }

    /**
     * Only a RegisterView is accepted, so every callback cast to RegisterView holds.
     */
    public RegisterPresenter(RegisterContract.RegisterView view) {
        super(view);
    }

    public void requestImageCode() {
        // If the image cannot be fetched, onImageCodeFailure receives the error code and the
        // message.
        ApiFacade.getImageCode()
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<ImageCodeResp>() {
                    // Hands the captcha response to the view unchanged.
                    @Override
                    public void onSuccess(ImageCodeResp data) {
                        ((RegisterContract.RegisterView) view).showImageCode(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ((RegisterContract.RegisterView) view).onImageCodeFailure(errorCode, errorMessage);
                    }
                });
    }


    /**
     * Sends the SMS request with the mobile and intention, and with empty strings for the last two
     * values.
     */
    public void requestCode(String mobile, String intention) {
        // Forwards to the four-value overload, so results still arrive at onCodeSuccess or
        // onCodeFailure.
        requestCode(mobile, intention,"","");
    }


    /**
     * 注册
     */
    public void register(String mobile, String code, String password,String channel){
        ((RegisterContract.RegisterModel) model).requestRegister(mobile, code, password,channel)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<ResponseData>() {
                    // Registration is the only request here that goes through the model; the
                    // others call ApiFacade directly. Success reports onRegisterSuccess without
                    // the response body.
                    @Override
                    public void onSuccess(ResponseData data) {
                        ((RegisterContract.RegisterView) view).onRegisterSuccess();
                    }

                    // Both the code and the message reach the view, unlike on the login failure
                    // path.
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ((RegisterContract.RegisterView) view).onRegisterFailure(errorCode, errorMessage);
                    }
                });
    }




    /**
     * The six values reach ApiFacade.registerDevice in the order given. Both callbacks are empty,
     * so the outcome never reaches the view.
     */
    public void registerDevice(String registrationId, String androidId, String macAddress, String imei, String deviceName, String clientInfo) {
        ApiFacade.registerDevice(registrationId, androidId, macAddress, imei, deviceName, clientInfo)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData data) {
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * 登录
     */
    public void login(String mobile, String password) {
        // A failed login calls onLoginFailure without the code or message, so the view cannot tell
        // why it failed.
        ApiFacade.login(mobile, password)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<LoginResp>() {
                    // The LoginResp goes to the view unchanged.
                    @Override
                    public void onSuccess(LoginResp data) {
                        ((RegisterContract.RegisterView) view).onLoginSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ((RegisterContract.RegisterView) view).onLoginFailure();
                    }
                });
    }

    /**
     * Values reach ApiFacade.sendSms in the order given. Success goes to onCodeSuccess, and
     * failure goes to onCodeFailure with the code and message.
     */
    public void requestCode(String mobile, String intention, String captchaId, String captchaCode){
        ApiFacade.sendSms(mobile, intention, captchaId, captchaCode)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<ResponseData>() {
                    // The response body is not passed on. The two-value overload also ends here,
                    // with empty captcha values.
                    @Override
                    public void onSuccess(ResponseData data) {
                        ((RegisterContract.RegisterView) view).onCodeSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ((RegisterContract.RegisterView) view).onCodeFailure(errorCode, errorMessage);
                    }
                });

    }

}
