/*
 * Drives the account screen's actions and sends each result to the view. logout runs locally: it
 * clears stored login data and cookies, and on success it unwinds to the main screen, empties the
 * session and selects the first tab. The two query methods are wired alike. Each composes its
 * request with RxUtils.applySchedulers(view) and subscribes an ErrorHandleSubscriber. Failures go
 * to showMessage, and a result is passed on only when its data field is set.
 */
package com.zalredor.leyu.ui.member.presenter;

import android.app.Activity;

import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.contract.UserInfoContract;
import com.zalredor.leyu.ui.member.model.CurrentDataModel;
import com.zalredor.leyu.ui.member.model.entity.ResetTraderPwdResp;
import com.zalredor.leyu.ui.member.model.entity.UserInfoResp;
import com.zalredor.leyu.util.RxUtils;
import com.zalredor.leyu.util.WebViewUtils;

/**
 * Presenter for the account screen: logout, user info and trader password reset. Info and reset go
 * through ApiFacade rather than model.
 */
public class AccountPresenter extends BasePresenter<UserInfoContract.UserInfoModel, UserInfoContract.UserInfoView> {

    public AccountPresenter(UserInfoContract.UserInfoView view) {
        super(view);
    }

    @Override
    protected UserInfoContract.UserInfoModel createModel() {
        // Delegates to buildModel, so a subclass can override buildModel to supply another
        // UserInfoModel without touching createModel.
        return buildModel();
    }

    protected UserInfoContract.UserInfoModel buildModel() {
        return new CurrentDataModel();
    }

    public void logout() {
        // The boolean from clearing login data picks the branch below, while the cookie reset on
        // the next line runs either way.
        boolean success = AccountManager.clearLoginInfo();

        WebViewUtils.resetCookies();

        if (success) {
            // Activities are finished and the session is cleared before the top activity is read,
            // so the check below sees the state after backToMain.
            AppManager.getInstance().backToMain();
            AppSession.getInstance().clear();

            Activity topActivity = AppManager.getInstance().currentActivity();
            // Only a MainActivity on top has tab index 0 selected. Any other top activity, or
            // none, is left as it is.
            if (topActivity != null && topActivity instanceof MainActivity) {
                ((MainActivity)topActivity).selectTab(0);
            }
        } else {
            // On failure the activity stack and session stay as they were, and only a fixed
            // message is shown.
            view.showMessage("退出失败!");
        }
    }

    public void queryUserInfo() {
        ApiFacade.getUserInfo()
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<UserInfoResp>() {
                    @Override
                    public void onFailure(int status, String message) {
                        // The server or error message is shown as it arrives, and the status code
                        // is ignored.
                        view.showMessage(message);
                    }

                    @Override
                    public void onSuccess(UserInfoResp data) {
                        onUserInfoResult(data);
                    }

                    private void onUserInfoResult(UserInfoResp data) {
                        // A successful response whose data field is null leaves the view unchanged
                        // and shows no message.
                        if (data.data != null) {
                            view.showUserInfo(data);
                        }
                    }


                });

    }

    public void resetTraderPwd() {
        ApiFacade.getResetTraderPwd()
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<ResetTraderPwdResp>() {

                    @Override
                    public void onFailure(int status, String message) {
                        view.showMessage(message);
                    }

                    @Override
                    public void onSuccess(ResetTraderPwdResp data) {
                        onResetResult(data);
                    }

                    private void onResetResult(ResetTraderPwdResp data) {
                        // A null data field means no page is opened and nothing is shown.
                        if (data.data != null) {
                            // The redirect URL from the reset response is handed to
                            // openResetTraderPwdPage.
                            view.openResetTraderPwdPage(data.data.redirectUrl);
                        }
                    }
                });
    }

}
