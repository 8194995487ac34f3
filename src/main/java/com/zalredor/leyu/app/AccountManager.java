/*
 * Tracks the signed-in user's account progress and gates screens on it. Login state is kept as the
 * JSON of a LoginResp in shared preferences under the key "entity_id". saveLoginResp writes that
 * entry, and isLoggedIn, getAccessToken and getUserId read it. Profile fields and account flags
 * live in the AppSession singleton, which loadUserInfo fills from the user info API.
 * getAccountState reads those flags, and requireOpenAccount turns the result into the next step:
 * the open-account dialog, the bank card screen or the payment password web page. Until a user
 * info load has succeeded, state checks answer unknown and start that load.
 */
package com.zalredor.leyu.app;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.member.model.entity.ResetTraderPwdResp;
import com.zalredor.leyu.ui.member.model.entity.UserInfoResp;
import com.zalredor.leyu.ui.member.view.activity.BindBankCardActivity;
import com.zalredor.leyu.ui.member.view.activity.OpenAccountActivity;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.JsonUtils;
import com.zalredor.leyu.util.RxUtils;
import com.zalredor.leyu.util.SpUtil;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.dialog.OpenAccountDialog;
import timber.log.Timber;

public class AccountManager {
    /**
     * Checks run in a fixed order (open account, then bank card, then payment password) and return
     * the first unmet step. For example, a user whose account is opened but who has no bound card
     * gets ACCOUNT_STATE_NOT_BIND, even if no password is set either.
     */
    public static IAccountChecker.AccountState getAccountState(IView baseView) {
        if (!AppSession.getInstance().loggedIn) {
            // The load is asynchronous and this call does not wait for it. The caller gets UNKNOWN
            // now, and a later call sees the refreshed flags once the response has set loggedIn.
            AccountManager.loadUserInfo(baseView);
            return IAccountChecker.AccountState.ACCOUNT_STATE_UNKNOWN;
        }
        if (!AppSession.getInstance().isOpenAccount) {
            return IAccountChecker.AccountState.ACCOUNT_STATE_NOT_AUTH;
        }
        if (!AppSession.getInstance().bankCardBound) {
            return IAccountChecker.AccountState.ACCOUNT_STATE_NOT_BIND;
        }
        if (!AppSession.getInstance().setPaymentPassword) {
            return IAccountChecker.AccountState.ACCOUNT_STATE_NOT_SET_PWD;
        }
        return IAccountChecker.AccountState.ACCOUNT_STATE_OPEN_SUCCESS;
    }

    /**
     * Fetches user info on the schedulers RxUtils picks for baseView and copies it into
     * AppSession. The callback may be null, in which case the result only updates the session.
     */
    public static void loadUserInfo(IView baseView, IAccountChecker.AccountCallback callback) {
        ApiFacade.getUserInfo()
                .compose(RxUtils.applySchedulers(baseView))
                .subscribe(new ErrorHandleSubscriber() {
                    public void handleUserInfo(UserInfoResp response) {
                        if (response.data != null) {
                            AppSession.getInstance().loggedIn = true;
                            AppSession.getInstance().realName = response.data.realName;
                            AppSession.getInstance().avatar = response.data.avatar;
                            AppSession.getInstance().mobile = response.data.mobile;
                            AppSession.getInstance().bankMobile = response.data.bankMobile;
                            AppSession.getInstance().idCard = response.data.idCardNo;
                            AppSession.getInstance().cardNo = response.data.cardNo;
                            AppSession.getInstance().hasGesturePassword = response.data.hasGesturePassword;
                            AppSession.getInstance().gameStatus = response.data.isGameOpen;
                            AppSession.getInstance().unusedCouponCount = response.data.notUseCouponNum;
                            AppSession.getInstance().riskLevel = response.data.riskLevel;
                            // Without a status block, the three account flags keep their earlier
                            // values while the profile fields are still overwritten.
                            if (response.data.status != null) {
                                AppSession.getInstance().isOpenAccount = response.data.status.isOpenAccount;
                                AppSession.getInstance().bankCardBound = response.data.status.isBindCard;
                                AppSession.getInstance().setPaymentPassword = response.data.status.isSetPaymentPassword;
                            }
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            // An empty payload counts as a failure, reported with code 0 and an
                            // empty message, and AppSession is left untouched.
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        if (callback != null) {
                            callback.onFailure(code, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseData data) {
                        // The subscriber hands back a ResponseData, and the cast relies on
                        // getUserInfo delivering a UserInfoResp.
                        handleUserInfo((UserInfoResp) data);
                    }
                });
    }

    /**
     * Logged in means the stored JSON parses to a LoginResp whose data and accessToken are both
     * present. A missing or empty preference gives false without any parsing.
     */
    public static boolean isLoggedIn() {
        boolean loginState;
        String saveLoginInfo = SpUtil.getString(LeYuApplicationLike.getContext(),
                "entity_id");
        if (TextUtils.isEmpty(saveLoginInfo)) {
            loginState = false;
        } else {
            LoginResp loginResp = JsonUtils.fromJson(saveLoginInfo, LoginResp.class);
            loginState = (loginResp != null) && (loginResp.data != null) && (loginResp.data.accessToken != null);
        }
        return loginState;
    }

    public static boolean checkLogin(Activity activity) {
        return checkLogin(activity, null);
    }

    /**
     * Returns true when logged in. Otherwise it opens the login screen carrying target and returns
     * false, so the caller stops its own action.
     */
    public static boolean checkLogin(Activity activity, String target) {
        if (isLoggedIn()) {
            return true;
        } else {
            LoginActivity.startLoginWithTarget(activity, target);
        }
        return false;
    }

    public static boolean requireOpenAccount(IView baseView, final Activity activity) {
        return requireOpenAccount(baseView, activity, null);
    }

    /**
     * Returns true only for ACCOUNT_STATE_OPEN_SUCCESS. Every other state starts the matching
     * step, except UNKNOWN, which shows nothing and relies on the user info load that
     * getAccountState started; the caller has to try again later.
     */
    public static boolean requireOpenAccount(IView baseView, final Activity activity, String target) {
        switch (getAccountState(baseView)) {
            case ACCOUNT_STATE_NOT_AUTH:
                AccountManager.showOpenAccountDialog(activity, target);
                break;
            case ACCOUNT_STATE_NOT_BIND:
                BindBankCardActivity.start(activity);
                break;
            case ACCOUNT_STATE_NOT_SET_PWD:
                AccountManager.showResetPasswordPage(baseView, activity);
                break;
            case ACCOUNT_STATE_OPEN_SUCCESS:
                return true;
        }
        return false;
    }

    /**
     * Returns true only if loginResp is non-null, serializes to a non-empty string and is stored.
     * Because the return sits inside finally, an exception is logged and reported as false instead
     * of being thrown.
     */
    public static boolean saveLoginResp(LoginResp loginResp) {
        boolean result = false;
        try {
            if (loginResp == null) {
                return result;
            }
            String saveData = JsonUtils.toJson(loginResp);
            if (!TextUtils.isEmpty(saveData)) {
                SpUtil.putString(LeYuApplicationLike.getContext(), "entity_id",
                        saveData);
                result = true;
            }
        } catch (Exception e) {
            Timber.e(e.getMessage());
        } finally {
            return result;
        }
    }

    /**
     * Parses the stored LoginResp on every call. Returns the access token id, or an empty string
     * when nothing is stored or the token is absent.
     */
    public static String getAccessToken() {
        String result = "";
        String saveLoginInfo = SpUtil.getString(LeYuApplicationLike.getContext(),
                "entity_id");
        if (TextUtils.isEmpty(saveLoginInfo)) {
            result = "";
        } else {
            LoginResp loginResp = JsonUtils.fromJson(saveLoginInfo, LoginResp.class);
            if (loginResp != null && loginResp.data != null && loginResp.data.accessToken != null) {
                result = loginResp.data.accessToken.id;
            }
        }
        return result;
    }

    /**
     * Does the same lookup as getAccessToken but returns the token's user_id.
     */
    public static String getUserId() {
        String result = "";
        String saveLoginInfo = SpUtil.getString(LeYuApplicationLike.getContext(),
                "entity_id");
        if (TextUtils.isEmpty(saveLoginInfo)) {
            result = "";
        } else {
            LoginResp loginResp = JsonUtils.fromJson(saveLoginInfo, LoginResp.class);
            if (loginResp != null && loginResp.data != null && loginResp.data.accessToken != null) {
                result = loginResp.data.accessToken.user_id;
            }
        }
        return result;
    }

    /**
     * Overwrites the entry with the literal string "null" instead of removing it. Later reads
     * therefore take the parse path rather than the empty-string shortcut.
     */
    public static boolean clearLoginInfo() {
        boolean result = false;
        try {
            SpUtil.putString(LeYuApplicationLike.getContext(), "entity_id", "null");
            result = true;
        } catch (Exception e) {
            Timber.e(e.getMessage());
        } finally {
            return result;
        }
    }

    /**
     * The dialog is built non-cancelable. Its open-account button first dismisses the dialog and
     * then starts OpenAccountActivity with target.
     */
    public static void showOpenAccountDialog(Activity activity, final String target) {
        final OpenAccountDialog dialog = new OpenAccountDialog(activity).builder().setCancelable(false);
        dialog.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setOpenAccountClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.disMiss();
                OpenAccountActivity.startWithTarget(activity, target);
            }
        });
        dialog.show();
    }

    public static void loadUserInfo(IView baseView) {
        loadUserInfo(baseView, null);
    }

    /**
     * Requests a redirect URL for setting the trading password and opens it in the common web
     * view. A response without data opens nothing, and a failure shows the server message as a
     * short toast.
     */
    public static void showResetPasswordPage(IView baseView, final Activity activity) {
        ApiFacade.getResetTraderPwd()
                .compose(RxUtils.applySchedulers(baseView))
                .subscribe(new ErrorHandleSubscriber() {
                    public void handleResetPwd(ResetTraderPwdResp response) {
                        if (response.data != null) {
                            CommonWebViewActivity.start(activity, response.data.redirectUrl);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        ToastUtils.showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(ResponseData data) {
                        handleResetPwd((ResetTraderPwdResp) data);
                    }
                });
    }
}
