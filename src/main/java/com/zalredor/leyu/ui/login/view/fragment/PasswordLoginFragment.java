/*
 * Password login screen hosted by LoginActivity. It enables the login button once phone and
 * password are both non-empty, and sends the phone and encrypted password to
 * LoginWithCodePresenter. A failure with code 1002 fetches an image code, and showImageCode opens
 * a non-cancelable ImgVerifyCodeDialog whose completion repeats the login with the image id and
 * the typed code. On success it routes any pending target URL, registers the device and finishes
 * the host activity. It also switches to SMS-code login and opens the reset-password or
 * registration screens, each carrying the typed number.
 */
package com.zalredor.leyu.ui.login.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.base.mvp.BaseFragment;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.helper.PasswordEncryptor;
import com.zalredor.leyu.ui.login.contract.LoginWithCodeContract;
import com.zalredor.leyu.ui.login.presenter.LoginWithCodePresenter;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.login.view.activity.ResetPwdPhoneActivity;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.ui.register.view.activity.RegisterPhoneActivity;
import com.zalredor.leyu.util.AppInfoUtils;
import com.zalredor.leyu.util.DeviceUtils;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.util.UrlRouter;
import com.zalredor.leyu.widget.BoxEditText;
import com.zalredor.leyu.widget.XEditText;
import com.zalredor.leyu.widget.dialog.CommonDialog;
import com.zalredor.leyu.widget.dialog.ImgVerifyCodeDialog;
import com.zalredor.leyu.widget.keyboard.NumberKeyboardManager;

public class PasswordLoginFragment extends BaseFragment implements LoginWithCodeContract.LoginWithCodeView {

    @BindView(R.id.xet_phone)
    XEditText mXetPhone;
    @BindView(R.id.xet_password)
    XEditText mXetPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @BindView(R.id.tv_find_pwd)
    TextView mTvFindPwd;
    /**
     * Host activity captured in onAttach. Dialogs, toasts and close use it, and switchToSmsLogin
     * needs it to be a LoginActivity.
     */
    private Activity activity;
    /**
     * Created on the first showImageCode and reused for later image codes.
     */
    private ImgVerifyCodeDialog imgVerifyDialog;

    public static PasswordLoginFragment newInstance() {
        return new PasswordLoginFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_password_login;
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Image-code failures only produce a toast; an open dialog keeps its old image.
     */
    @Override
    public void showImageCodeError(int errorCode, String msg) {
        showMessage(msg);
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        // Fills the @BindView fields through PasswordLoginFragment_ViewBinding. The listener setup
        // below uses those fields, so binding must come first.
        ButterKnife.bind(this, rootView);
        setPageStatus(65283);
        initInputListeners();
        // Groups the digits for display; getNonSeparatorText strips the separators before a number
        // is sent.
        mXetPhone.setPattern(new int[]{3, 4, 5});
    }

    @Override
    public void showImageCode(ImageCodeResp imageCodeResp) {
        if (imgVerifyDialog == null) {
            imgVerifyDialog = new ImgVerifyCodeDialog(activity).builder();
            imgVerifyDialog.setCancelable(false);
        }
        imgVerifyDialog.setImageCodeBytes(imageCodeResp.data.imageData);
        // The listeners are rebound on every call. This way the completion handler captures this
        // response and sends the newest image id, and it encrypts the password from the field text
        // at that moment.
        imgVerifyDialog.setOnCompleteListener(new ImgVerifyCodeDialog.OnCompleteListener() {
            @Override
            public void onComplete(BoxEditText contentView, String editContent) {
                ((LoginWithCodePresenter) mPresenter).login(mXetPhone.getNonSeparatorText(), PasswordEncryptor.encrypt(mXetPassword.getNonSeparatorText()), imageCodeResp.data.id, editContent);
            }
        });
        imgVerifyDialog.setImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginWithCodePresenter) mPresenter).loadImageCode();
            }
        });
        // When the dialog is already open, only its image and listeners are refreshed.
        if (!imgVerifyDialog.isShowing()) {
            imgVerifyDialog.show();
        }
    }

    /**
     * Closes the dialog and asks the presenter to check the account. It then routes a pending URL
     * and registers the device before finishing the activity.
     */
    @Override
    public void onLoginSuccess() {
        if (imgVerifyDialog != null && imgVerifyDialog.isShowing()) {
            imgVerifyDialog.closeDialog();
        }
        ((LoginWithCodePresenter) mPresenter).checkAccount();

        // A target URL saved for after login is opened now; an empty or null value skips routing.
        String targetUrl = UrlRouter.getTargetUri(activity);
        if (!TextUtils.isEmpty(targetUrl)) {
            UrlRouter.routeUrl(activity, targetUrl);
        }
        ((LoginWithCodePresenter) mPresenter).registerDevice(JPushInterface.getRegistrationID(activity), DeviceUtils.getDeviceId(activity), DeviceUtils.getMacAddress(activity), DeviceUtils.getImei(activity), DeviceUtils.getDeviceName(activity), AppInfoUtils.getVersionName());
        // Finishing the host activity also tears down this fragment.
        close();
    }

    /**
     * Device registration is also sent after each error branch, not only after success.
     */
    @Override
    public void showLoginError(int errorCode, String msg) {
        // 1007 is handled inside the open verify dialog, and 1002 loads an image code that opens
        // the dialog. 1008 offers registration, and 1000 closes the dialog before the toast. Any
        // other code only gets a toast.
        if (1007 == errorCode) {
            showImgVerifyError(errorCode, msg);
        } else if (1002 == errorCode) {
            ((LoginWithCodePresenter) mPresenter).loadImageCode();
        } else if (1008 == errorCode) {
            showRegisterDialog(msg);
        } else if (1000 == errorCode) {
            if (imgVerifyDialog != null && imgVerifyDialog.isShowing()) {
                imgVerifyDialog.closeDialog();
            }
            showMessage(msg);
        } else {
            showMessage(msg);
        }

        ((LoginWithCodePresenter) mPresenter).registerDevice(JPushInterface.getRegistrationID(activity), DeviceUtils.getDeviceId(activity), DeviceUtils.getMacAddress(activity), DeviceUtils.getImei(activity), DeviceUtils.getDeviceName(activity), AppInfoUtils.getVersionName());
    }

    /**
     * Does nothing when the dialog is not showing. Otherwise it animates the error, shows msg,
     * clears the typed code and loads a new image for the retry.
     */
    public void showImgVerifyError(int errorCode, String msg) {
        if (imgVerifyDialog != null && imgVerifyDialog.isShowing()) {
            imgVerifyDialog.errorAnim();
            imgVerifyDialog.setErrorMsg(msg);
            imgVerifyDialog.clearContent();
            ((LoginWithCodePresenter) mPresenter).loadImageCode();
        }
    }

    public void close() {
        activity.finish();
    }

    @Override
    public void dealFailure(int code, String msg) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(activity, message);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
    }

    @OnClick({R.id.btn_login, R.id.tv_find_pwd, R.id.tv_verify_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                LogUtils.logMessage("login_with_password");
                // An account that is already logged in is not sent again. The first attempt goes
                // out without an image code.
                if (AccountManager.isLoggedIn()) {
                    showMessage("已经登录成功");
                } else {
                    ((LoginWithCodePresenter) mPresenter).login(mXetPhone.getNonSeparatorText(), PasswordEncryptor.encrypt(mXetPassword.getNonSeparatorText()));
                }
                break;
            case R.id.tv_verify_login:
                switchToSmsLogin();
                break;
            case R.id.tv_find_pwd:
                LogUtils.logMessage("get_back_password");
                goToResetPassword();
                break;
            default:
                break;
        }
    }

    protected LoginWithCodePresenter createPresenter() {
        return new LoginWithCodePresenter(this);
    }

    private void initInputListeners() {
        final EditText editTextPhone = mXetPhone.getEditText();
        final EditText editTextPwd = mXetPassword.getEditText();

        // One watcher serves both fields and reads both texts on each change, so editing either
        // field re-evaluates the button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String accountStr = editTextPhone.getText().toString();
                String pwdStr = editTextPwd.getText().toString();
                if (!TextUtils.isEmpty(accountStr) && !TextUtils.isEmpty(pwdStr)) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextPhone.addTextChangedListener(watcher);
        editTextPwd.addTextChangedListener(watcher);
        // Only the phone field is attached to NumberKeyboardManager.
        NumberKeyboardManager keyboardManager = new NumberKeyboardManager(getActivity(), editTextPhone);
        keyboardManager.init();
    }

    private void showRegisterDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog(activity).builder();
        commonDialog.setMessage(msg, 1)
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightButton("立即注册", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens registration with the typed number, without separators.
                        RegisterPhoneActivity.start(getActivity(), mXetPhone.getNonSeparatorText(), true);
                    }
                }).show();
    }

    /**
     * Casts the host to LoginActivity, so this fragment must be hosted there; the typed number
     * carries over.
     */
    public void switchToSmsLogin() {
        ((LoginActivity) activity).showVerifyCodeFragment(mXetPhone.getNonSeparatorText());
    }

    public void goToResetPassword() {
        // Passes the typed number as the "phone_num" extra, which ResetPwdPhoneActivity uses to
        // prefill its field.
        ResetPwdPhoneActivity.start(getActivity(), mXetPhone.getNonSeparatorText());
    }

}
