/*
 * Phone-number and SMS-code login screen: the user enters a phone number, asks for an SMS code,
 * then sends the phone and code through AccountLoginPresenter, which answers through the
 * AccountLoginView callbacks implemented here. When the presenter calls showImageCode, an
 * image-captcha dialog opens; once it is filled in, it resends either the SMS request or the login
 * with the captcha id and answer, depending on codeType. The activity stored in onAttach is shared
 * by the timer, dialogs, routing and finishing. init must run before any callback that touches the
 * bound views or countDownHelper. A successful SMS request starts the resend countdown on the code
 * button, and a successful login routes to any pending target URI, registers the device and closes
 * the activity.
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
import com.zalredor.leyu.base.mvp.BaseFragment;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.helper.ResendCodeTimer;
import com.zalredor.leyu.ui.login.contract.AccountLoginContract;
import com.zalredor.leyu.ui.login.presenter.AccountLoginPresenter;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.register.view.activity.RegisterPhoneActivity;
import com.zalredor.leyu.util.AppInfoUtils;
import com.zalredor.leyu.util.DeviceUtils;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.PhoneUtils;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.util.UrlRouter;
import com.zalredor.leyu.widget.BoxEditText;
import com.zalredor.leyu.widget.XEditText;
import com.zalredor.leyu.widget.dialog.CommonDialog;
import com.zalredor.leyu.widget.dialog.ImgVerifyCodeDialog;
import com.zalredor.leyu.widget.keyboard.NumberKeyboardManager;

/**
 * 验证码登录
 */

public class VerifyCodeLoginFragment extends BaseFragment implements AccountLoginContract.AccountLoginView {

    @BindView(R.id.xet_phone)
    XEditText mXetPhone;
    @BindView(R.id.xet_verification_code)
    XEditText mXetVerificationCode;
    @BindView(R.id.btn_message_code)
    Button mBtnMessageCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_password_login)
    TextView mTvPasswordLogin;

    /**
     * Host activity captured in onAttach; the timer, dialogs, router, device lookups and
     * finishActivity all use it, while a few call sites use getActivity() instead.
     */
    private Activity activity;
    /**
     * Created lazily by the first initCountDownButton and reused afterwards; onDestroy and
     * onDetach also dereference it directly, so they rely on init having run.
     */
    private ResendCodeTimer countDownHelper;
    /**
     * Built once on the first showImageCode and then reused, so its listeners are set again on
     * each call to capture that call's codeType and imageCodeId.
     */
    private ImgVerifyCodeDialog imgVerifyCodeDialog;

    /**
     * Stores the phone number under "extra_phone_num", the same key fillPhoneFromArguments reads
     * back during init.
     */
    public static VerifyCodeLoginFragment newInstance(String phoneNum) {
        VerifyCodeLoginFragment instance = new VerifyCodeLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_phone_num", phoneNum);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Returns whether PhoneUtils accepts the number and, when it does not, shows a toast as a side
     * effect, so callers only need to branch on the result.
     */
    private boolean isPhoneValid(String phone) {
        if (!PhoneUtils.isMobileNumber(phone)) {
            showMessage("请输入正确的手机号");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Resets the code button to its initial label in white and installs a finish listener that
     * switches the label to the retry text, so the first request and later ones show different
     * labels.
     */
    private void initCountDownButton() {
        if (countDownHelper == null) {
            countDownHelper = new ResendCodeTimer(activity, mBtnMessageCode, 60, 1);
        }
        countDownHelper.resetWithText(getString(R.string.get_sms_code), R.color.white);
        countDownHelper.setOnFinishListener(new ResendCodeTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                mBtnMessageCode.setText(getString(R.string.get_msm_code_retry));
                mBtnMessageCode.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    private void initInputs() {
        // Sets the grouping pattern 3, 4, 5 on the phone field; text sent to the presenter is
        // always read through getNonSeparatorText.
        mXetPhone.setPattern(new int[]{3, 4, 5});

        final EditText phoneEditText = mXetPhone.getEditText();
        final EditText codeEditText = mXetVerificationCode.getEditText();

        // One watcher shared by both fields re-reads both texts on every change, so the login
        // button is enabled only while neither field is empty; for example, typing a phone number
        // while the code is empty leaves it disabled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(phoneEditText.getText().toString()) || TextUtils.isEmpty(codeEditText.getText().toString())) {
                    mBtnLogin.setEnabled(false);
                } else {
                    mBtnLogin.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        phoneEditText.addTextChangedListener(textWatcher);

        codeEditText.addTextChangedListener(textWatcher);

        // Each field gets its own NumberKeyboardManager bound to its EditText, with init called
        // right after construction.
        NumberKeyboardManager phoneKeyboardManager = new NumberKeyboardManager(getActivity(), phoneEditText);
        phoneKeyboardManager.init();

        NumberKeyboardManager verificationCodeKeyboard = new NumberKeyboardManager(getActivity(), codeEditText);
        verificationCodeKeyboard.init();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_verify_code_login;
    }

    private void fillPhoneFromArguments() {
        String phone = getArguments().getString("extra_phone_num");
        mXetPhone.setTextToSeparate(phone);
    }

    /**
     * Binding must come first because the three setup steps all touch bound views; the phone is
     * filled last, so the watcher installed by initInputs is already listening when the text
     * changes.
     */
    @Override
    protected void init(Bundle savedInstanceState, View fragmentRootView) {
        ButterKnife.bind(this, fragmentRootView);
        setPageStatus(65283);
        initInputs();
        initCountDownButton();
        fillPhoneFromArguments();
    }

    protected AccountLoginPresenter newPresenter() {
        return new AccountLoginPresenter(this);
    }

    /**
     * Creates a fresh AccountLoginPresenter on each call; every mPresenter cast in this class
     * expects that type.
     */
    @Override
    protected IPresenter getPresenter() {
        return newPresenter();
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
    public void showMessage(String s) {
        ToastUtils.showShortToast(s);
    }

    /**
     * codeType selects what the captcha unlocks: 2 resends the SMS request for the "login" scene
     * and 1 retries the login with the typed code; any other value makes completion do nothing.
     * imageCodeBytes is passed to the dialog unchanged.
     */
    @Override
    public void showImageCode(final int codeType, final String imageCodeId, String imageCodeBytes) {
        if (imgVerifyCodeDialog == null) {
            imgVerifyCodeDialog = new ImgVerifyCodeDialog(activity).builder();
            imgVerifyCodeDialog.setCancelable(false);
        }
        // Clearing first keeps an earlier answer from sitting in the boxes alongside the new
        // imageCodeId.
        imgVerifyCodeDialog.clearContent();
        imgVerifyCodeDialog.setImgClickListener(new View.OnClickListener() {  //点击刷新图片验证码
            @Override
            public void onClick(View v) {
                ((AccountLoginPresenter) mPresenter).loadImageCode(codeType);
            }
        });

        imgVerifyCodeDialog.setOnCompleteListener(new ImgVerifyCodeDialog.OnCompleteListener() {
            @Override
            public void onComplete(BoxEditText editText, String code) {
                if (codeType == 2) {  //获取短信验证码
                    ((AccountLoginPresenter) mPresenter).requestCode(
                            mXetPhone.getNonSeparatorText(), "login", imageCodeId, code);
                } else if (codeType == 1) {  //登录
                    ((AccountLoginPresenter) mPresenter).login(mXetPhone.getNonSeparatorText(),
                            mXetVerificationCode.getNonSeparatorText(), imageCodeId, code);
                }
            }
        });
        imgVerifyCodeDialog.setImageCodeBytes(imageCodeBytes);

        // Guarded so a refresh while the dialog is open only swaps its image and listeners instead
        // of showing it again.
        if (!imgVerifyCodeDialog.isShowing()) {
            imgVerifyCodeDialog.show();
        }
    }

    /**
     * Animates and shows the error only when the dialog is open, but always asks the presenter for
     * a new captcha of the same codeType.
     */
    @Override
    public void showCodeError(int codeType, String errorMessage) {
        if (imgVerifyCodeDialog != null && imgVerifyCodeDialog.isShowing()) {
            imgVerifyCodeDialog.errorAnim();
            imgVerifyCodeDialog.clearContent();
            imgVerifyCodeDialog.setErrorMsg(errorMessage);
        }
        ((AccountLoginPresenter) mPresenter).loadImageCode(codeType);   //重新获取图片验证码
    }


    @Override
    public void onRequestSuccess() {
        if (imgVerifyCodeDialog != null && imgVerifyCodeDialog.isShowing()) {
            imgVerifyCodeDialog.clearContent();
            imgVerifyCodeDialog.closeDialog();
        }
        // The countdown starts only after the server accepts the request, not on tap.
        // countDownHelper is set in init, so this must not run before the view is created.
        countDownHelper.start();
    }

    /**
     * Closes the captcha if it is open, follows any pending target URI, registers the device with
     * its push id, identifiers, name and app version, and finishes the host activity last, so
     * activity is still usable for the calls before it.
     */
    @Override
    public void onAccountValid() {
        if (imgVerifyCodeDialog != null && imgVerifyCodeDialog.isShowing()) {
            imgVerifyCodeDialog.closeDialog();
        }
        String uri = UrlRouter.getTargetUri(activity);
        if (!TextUtils.isEmpty(uri)) {
            UrlRouter.routeUrl(activity, uri);
        }

        ((AccountLoginPresenter) mPresenter).registerDevice(
                JPushInterface.getRegistrationID(activity),
                DeviceUtils.getDeviceId(activity),
                DeviceUtils.getMacAddress(activity),
                DeviceUtils.getImei(activity),
                DeviceUtils.getDeviceName(activity),
                AppInfoUtils.getVersionName());
        finishActivity();
    }

    /**
     * Like onAccountValid, this closes the captcha and registers the device, but it neither routes
     * nor finishes, so the user stays on this screen.
     */
    @Override
    public void onLoginFailed() {
        if (imgVerifyCodeDialog != null && imgVerifyCodeDialog.isShowing()) {
            imgVerifyCodeDialog.closeDialog();
        }
        ((AccountLoginPresenter) mPresenter).registerDevice(
                JPushInterface.getRegistrationID(activity),
                DeviceUtils.getDeviceId(activity),
                DeviceUtils.getMacAddress(activity),
                DeviceUtils.getImei(activity),
                DeviceUtils.getDeviceName(activity),
                AppInfoUtils.getVersionName());
    }

    /**
     * Two-button dialog: the left listener is empty, and the right one opens phone registration
     * with the unseparated number typed here.
     */
    @Override
    public void showAccountError(String errorMessage) {
        CommonDialog commonDialog = new CommonDialog(activity).builder().setMessage(errorMessage, 1);
        commonDialog.
                setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).
                setRightButton("立即注册", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RegisterPhoneActivity.start(getActivity(), mXetPhone.getNonSeparatorText(), true);
                    }
                }).
                show();
    }

    @Override
    public void dealFailure(int errorCode, String errorMessage) {

    }

    /**
     * Keeps the activity passed here for later use, since several callbacks need it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Dispatches the four bound views by id. The SMS button checks the phone locally before any
     * request, and login sends an empty captcha id and answer; the captcha path goes through
     * showImageCode with codeType 1.
     */
    @OnClick({R.id.btn_message_code, R.id.btn_login, R.id.tv_register, R.id.tv_password_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_message_code:
                String phone = mXetPhone.getNonSeparatorText();  //获取短信验证码
                if (isPhoneValid(phone)) {
                    ((AccountLoginPresenter) mPresenter).requestSmsCode(phone, "login");
                }
                break;
            case R.id.btn_login:
                String phoneStr = mXetPhone.getNonSeparatorText();
                String codeStr = mXetVerificationCode.getNonSeparatorText();
                ((AccountLoginPresenter) mPresenter).login(phoneStr, codeStr, "", "");  //onClick-->btn_login
                // Logged right after the login call is issued, before any result comes back.
                LogUtils.logMessage("login_with_verification_code");
                break;
            case R.id.tv_register:
                RegisterPhoneActivity.start(getActivity(), true);
                break;
            case R.id.tv_password_login:
                goPasswordLogin();
                break;
        }
    }

    public void finishActivity() {
        activity.finish();
    }

    public void goPasswordLogin() {
        // Casts unconditionally, so this fragment must be hosted by LoginActivity for the
        // password-login link to work.
        LoginActivity loginActivity = (LoginActivity) activity;
        loginActivity.showPasswordLoginFragment();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * onDestroy and onDetach both restore the button's initial label, so the reset happens
     * whichever of them runs; each needs countDownHelper to exist.
     */
    @Override
    public void onDestroy() {
        countDownHelper.resetWithText(getString(R.string.get_sms_code), R.color.white);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        countDownHelper.resetWithText(getString(R.string.get_sms_code), R.color.white);
        super.onDetach();
    }
}
