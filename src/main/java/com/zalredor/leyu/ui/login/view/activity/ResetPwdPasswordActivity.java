/*
 * Reset-password screen for a phone number passed in by startResetPwdPassword. init shows the
 * formatted number, wires the input watchers and number keyboard, and starts the resend countdown
 * at once. The resend button asks the presenter for an SMS code. If that request answers with
 * 1002, an image captcha is loaded and shown in ImgVerifyCodeDialog, and completing it repeats the
 * request with the captcha id and code. Confirm sends the code and the encrypted password for
 * verification, and the presenter reports back through the VerifyCodeView callbacks below.
 */
package com.zalredor.leyu.ui.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppManager;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.helper.PasswordEncryptor;
import com.zalredor.leyu.helper.ResendCodeTimer;
import com.zalredor.leyu.ui.login.contract.VerifyCodeContract;
import com.zalredor.leyu.ui.login.presenter.VerifyCodePresenter;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.util.PhoneFormatter;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.BoxEditText;
import com.zalredor.leyu.widget.XEditText;
import com.zalredor.leyu.widget.dialog.ImgVerifyCodeDialog;
import com.zalredor.leyu.widget.keyboard.NumberKeyboardManager;

public class ResetPwdPasswordActivity extends BaseActivity implements VerifyCodeContract.VerifyCodeView, ImgVerifyCodeDialog.OnCompleteListener {

    @BindView(R.id.tv_message_code_desc)
    TextView mTvMessageCodeDesc;

    @BindView(R.id.xet_verification_code)
    XEditText mXetMessageCode;
    @BindView(R.id.btn_message_code)
    Button mBtnMessageCode;

    @BindView(R.id.xet_password)
    XEditText mXetPassword;
    @BindView(R.id.btn_confirm_reset)
    Button mBtnConfirmReset;

    /**
     * Created lazily and reused; whether it is showing decides if a new captcha image updates it
     * in place or opens it.
     */
    private ImgVerifyCodeDialog imgVerifyCodeDialog;
    /**
     * Built once; later calls only reset its finish listener and start it again.
     */
    private ResendCodeTimer countDownHelper;

    /**
     * 手机号码
     */
    private String phoneNum;

    /**
     * 图形验证码
     */
    private ImageCodeResp imageCodeResp;

    /**
     * init reads the number back from the phone_num extra, so the key must match.
     */
    public static void startResetPwdPassword(Activity activity, String phoneNum) {
        Intent intent = new Intent();
        intent.setClass(activity, ResetPwdPasswordActivity.class);
        intent.putExtra("phone_num", phoneNum);
        activity.startActivity(intent);
    }

    @OnClick({R.id.btn_message_code, R.id.btn_confirm_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            // The first request goes without a captcha, and its answer arrives at onRequestSuccess
            // or showRequestError. The cast assumes mPresenter is a VerifyCodePresenter, the type
            // createPresenter builds.
            case R.id.btn_message_code:
                ((VerifyCodePresenter) mPresenter).requestCode(phoneNum, "resetLoginPass");
                break;

            case R.id.btn_confirm_reset:
                submitResetPassword();
                break;

            default:
                break;


        }
    }

    @Override
    public void dealFailure(int failureCode, String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_reset_pwd_password;
    }

    @Override
    protected void init(Bundle savedInstanceState, View parentView) {
        setPageStatus(65283);
        phoneNum = getIntent().getStringExtra("phone_num");
        String formatPhone = PhoneFormatter.formatPhoneNumber(phoneNum);
        mTvMessageCodeDesc.setText(String.format(getString(R.string.message_code_desc), formatPhone));
        setupTextWatchers();
        // Counting starts on entry, before any resend is pressed.
        startMessageCodeCountDown();
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected String getTitleText() {
        return "重置登录密码";
    }

    private void setupTextWatchers() {
        final EditText messageCodeEdit = mXetMessageCode.getEditText();
        final EditText passwordEdit = mXetPassword.getEditText();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both fields are reread on every change, so one watcher serves both and the
                // button tracks the pair. The check uses untrimmed text: a password of only spaces
                // enables the button, yet submitResetPassword trims it to an empty string.
                String messageCode = messageCodeEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(messageCode) || TextUtils.isEmpty(password)) {
                    mBtnConfirmReset.setEnabled(false);
                } else {
                    mBtnConfirmReset.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        messageCodeEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        // Attaches the number keyboard to the code field only.
        NumberKeyboardManager keyboardManager = new NumberKeyboardManager(this, messageCodeEdit);
        keyboardManager.init();
    }

    private void startMessageCodeCountDown() {
        if (countDownHelper == null) {
            countDownHelper = new ResendCodeTimer(this, mBtnMessageCode, 60, 1);
        }
        // Set on every call, replacing the previous listener. The isFinishing check keeps the
        // label change from running on a screen that is closing.
        countDownHelper.setOnFinishListener(new ResendCodeTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    mBtnMessageCode.setText("重新发送");
                    mBtnMessageCode.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        countDownHelper.start();
    }

    protected VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if init never reached the countdown; otherwise the running timer is cancelled
        // along with the screen.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }

    private void submitResetPassword() {
        // The loading dialog opened here is hidden only by onVerifySuccess or showVerifyError, so
        // the presenter must call one of them.
        showLoadingDialog();
        //校验手机验证码
        String messageCode = mXetMessageCode.getEditText().getText().toString().trim();
        // The password is trimmed and then encrypted with PasswordEncryptor before it leaves the
        // screen; the code is trimmed and sent as typed.
        String password = mXetPassword.getEditText().getText().toString().trim();
        ((VerifyCodePresenter) mPresenter).verifyCode(phoneNum, PasswordEncryptor.encrypt(password), messageCode);
    }

    /**
     * 显示图片验证dialog
     */
    private void showImageCodeDialog() {
        if (imgVerifyCodeDialog == null) {
            imgVerifyCodeDialog = new ImgVerifyCodeDialog(this);
        }
        // Setup runs only when the dialog is closed, so an open dialog keeps its listeners. It
        // reads imageCodeResp.data, which showImageCode stores before calling here.
        if (!imgVerifyCodeDialog.isShowing()) {
            imgVerifyCodeDialog.builder();
            imgVerifyCodeDialog.setOnCompleteListener(this);
            imgVerifyCodeDialog.setImageCodeBytes(imageCodeResp.data.imageData);
            // Tapping the image loads a fresh captcha, which returns through showImageCode and
            // updates the open dialog in place.
            imgVerifyCodeDialog.setImgClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //刷新图片验证
                    ((VerifyCodePresenter) mPresenter).loadImageCode();
                }
            });
            imgVerifyCodeDialog.show();
        }
    }

    @Override
    public void onVerifySuccess() {
        hideLoadingDialog();
        ToastUtils.showShortToast("密码找回成功！");
        // Navigation is handed to AppManager with the value 2.
        AppManager.getInstance().navigateTo(2);
    }

    @Override
    public void showVerifyError(int failureCode, String message) {
        hideLoadingDialog();
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showImageCode(ImageCodeResp imageCodeResp) {
        // A null reply or missing data shows a network toast and keeps the earlier captcha.
        // Otherwise the new reply replaces imageCodeResp, whose id onComplete will send.
        if (imageCodeResp != null && imageCodeResp.data != null) {
            this.imageCodeResp = imageCodeResp;
            //显示图形验证码对话框
            if (imgVerifyCodeDialog != null && imgVerifyCodeDialog.isShowing()) {
                imgVerifyCodeDialog.setImageCodeBytes(imageCodeResp.data.imageData);
            } else {
                showImageCodeDialog();
            }
        } else {
            ToastUtils.showShortToast("网络异常，请稍后重试！");
        }
    }

    @Override
    public void onRequestSuccess() {

        // After the SMS request succeeds, the captcha dialog is closed if open and the countdown
        // restarts.
        if (imgVerifyCodeDialog != null && imgVerifyCodeDialog.isShowing()) {
            imgVerifyCodeDialog.closeDialog();
        }
        //发送成功，开启计时
        startMessageCodeCountDown();
    }

    @Override
    public void showImageCodeError(int failureCode, String message) {
        ToastUtils.showShortToast("网络异常，请稍后重试！");
    }

    @Override
    public void showRequestError(int errorCode, String errorMsg) {
        // Code 1002 leads to the captcha step instead of an error: loadImageCode answers through
        // showImageCode, which opens the dialog.
        if (errorCode == 1002) {
            ((VerifyCodePresenter) mPresenter).loadImageCode();
        } else {
            // With the dialog open, the error is shown inside it, its input is cleared and a new
            // captcha is loaded, so the next attempt uses a fresh id. Otherwise the message
            // appears as a toast.
            if (imgVerifyCodeDialog != null && imgVerifyCodeDialog.isShowing()) {
                imgVerifyCodeDialog.setErrorMsg(errorMsg);
                imgVerifyCodeDialog.errorAnim();
                imgVerifyCodeDialog.clearContent();
                //请求错误，刷新图片验证码
                ((VerifyCodePresenter) mPresenter).loadImageCode();
            } else {
                ToastUtils.showShortToast(errorMsg);
            }
        }
    }

    /**
     * Runs only from the dialog, which opens after showImageCode has stored imageCodeResp, so its
     * data id is present when the request repeats with the typed code.
     */
    @Override
    public void onComplete(BoxEditText editText, String code) {
        //提交图形验证码
        ((VerifyCodePresenter) mPresenter).requestCode(phoneNum, "resetLoginPass", imageCodeResp.data.id, code);
    }


}
