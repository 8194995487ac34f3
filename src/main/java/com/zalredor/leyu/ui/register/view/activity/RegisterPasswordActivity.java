/*
 * First registration step after the phone screen: it receives the unformatted number, collects the
 * SMS code and a password, and drives RegisterPresenter through register, device registration and
 * login before returning to the main screen. The code button's ResendCodeTimer starts as soon as
 * the screen opens, since RegisterPhoneActivity opens this screen after its own code request
 * succeeds. A resend goes through requestCode. A failure with code 1002 fetches an image code into
 * ImgVerifyCodeDialog, and onComplete then resends with that image's id and the typed answer.
 * mPresenter is cast to RegisterPresenter throughout, so getPresenter must keep returning that
 * type.
 */
package com.zalredor.leyu.ui.register.view.activity;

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

import cn.jpush.android.api.JPushInterface;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppManager;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.helper.PasswordEncryptor;
import com.zalredor.leyu.helper.ResendCodeTimer;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.register.contract.RegisterContract;
import com.zalredor.leyu.ui.register.presenter.RegisterPresenter;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.util.DeviceUtils;
import com.zalredor.leyu.util.FastClickUtil;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.AppInfoUtils;
import com.zalredor.leyu.util.PhoneFormatter;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.BoxEditText;
import com.zalredor.leyu.widget.XEditText;
import com.zalredor.leyu.widget.dialog.CommonDialog;
import com.zalredor.leyu.widget.dialog.ImgVerifyCodeDialog;
import com.zalredor.leyu.widget.keyboard.NumberKeyboardManager;
import com.zalredor.threeparty.talkingdata.PreferenceStore;
import com.zalredor.threeparty.util.PackerNg;
import debug.log.Logger;

/**
 * 设置登录密码
 */
public class RegisterPasswordActivity extends BaseActivity implements RegisterContract.RegisterView,ImgVerifyCodeDialog.OnCompleteListener {


    @BindView(R.id.tv_message_code_desc)
    TextView mTvMessageCodeDesc;
    @BindView(R.id.xet_message_code)
    XEditText mXetMessageCode;
    @BindView(R.id.btn_message_code)
    Button mBtnMessageCode;
    @BindView(R.id.xet_password)
    XEditText mXetPassword;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;

    /**
     * Number from the "phone_number" extra, passed as given to the description, every code
     * request, register and login.
     */
    private String mPhoneNumber;
    private ResendCodeTimer mCodeTimer;
    /**
     * Built on the first image code and reused afterwards; while it is showing, new images are
     * swapped into it rather than opening another dialog.
     */
    private ImgVerifyCodeDialog imgVerifyCodeDialog;
    /**
     * Latest image-code response, kept so that onComplete can send its data.id with the typed
     * answer; showImageCode sets it before the dialog can be opened.
     */
    private ImageCodeResp imageCodeResp;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register_password;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        setPageStatus(65283);
        mLeftIcon.setImageResource(R.drawable.icon_login_back);
        mPhoneNumber = getIntent().getStringExtra("phone_number");
        mTvMessageCodeDesc.setText(String.format(getString(R.string.message_code_desc), PhoneFormatter.formatPhoneNumber(mPhoneNumber)));
        initInputListeners();
        // The countdown runs from entry rather than from the first tap, so the resend button is
        // under the timer from the start.
        startCodeCountDown();
    }

    @Override
    protected String getTitleText() {
        return "设置登录密码";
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
    protected IPresenter getPresenter() {
        // Goes through createPresenter so a subclass can supply another RegisterPresenter; every
        // cast of mPresenter below relies on that type.
        return createPresenter();
    }

    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void dealFailure(int code, String message) {
        ToastUtils.showShortToast(message);
    }

    /**
     * Device registration and login are sent back to back, without one waiting on the other; the
     * loading dialog opened in submitRegister stays up until onLoginSuccess or onLoginFailure
     * hides it.
     */
    @Override
    public void onRegisterSuccess() {
        ((RegisterPresenter)mPresenter).registerDevice(
                JPushInterface.getRegistrationID(this),
                DeviceUtils.getDeviceId(this),
                DeviceUtils.getMacAddress(this),
                DeviceUtils.getImei(this),
                DeviceUtils.getDeviceName(RegisterPasswordActivity.this),
                AppInfoUtils.getVersionName()
        );

        // Login reads the password field again instead of keeping the value from submitRegister,
        // so the field must still hold the same text when this callback runs.
        String password = mXetPassword.getEditText().getText().toString().trim();
        ((RegisterPresenter)mPresenter).login(
                mPhoneNumber,
                PasswordEncryptor.encrypt(password)
        );
    }

    /**
     * Device registration is sent even when registration fails; then the loading dialog from
     * submitRegister is closed and the server message is shown.
     */
    @Override
    public void onRegisterFailure(int code, String message) {
        ((RegisterPresenter)mPresenter).registerDevice(
                JPushInterface.getRegistrationID(this),
                DeviceUtils.getDeviceId(this),
                DeviceUtils.getMacAddress(this),
                DeviceUtils.getImei(this),
                DeviceUtils.getDeviceName(RegisterPasswordActivity.this),
                AppInfoUtils.getVersionName()
        );
        hideLoadingDialog();
        ToastUtils.showShortToast(message);
    }

    @Override
    public void onLoginSuccess(LoginResp loginResp) {
        hideLoadingDialog();
        // If AccountManager cannot save the response, the flow falls to onLoginFailure, which
        // reports that registration succeeded and leaves the user to log in by hand.
        boolean isSaveSuccess = AccountManager.saveLoginResp(loginResp);

        if (isSaveSuccess) {

            //保存登录信息成功
            if (loginResp != null
                    && loginResp.data != null
                    && loginResp.data.accessToken != null){
                // The user id is passed through the same PasswordEncryptor used for passwords
                // before both store calls; if the null checks fail, only this step is skipped and
                // navigation still goes ahead.
                PreferenceStore.saveUserId(PasswordEncryptor.encrypt(loginResp.data.accessToken.user_id));
                PreferenceStore.bindUserId(PasswordEncryptor.encrypt(loginResp.data.accessToken.user_id));
            }
            // If backToMain leaves something other than MainActivity on top, the tab switch and
            // reward dialog are skipped.
            AppManager.getInstance().backToMain();
            Activity act = AppManager.getInstance().currentActivity();
            if (act!=null && act instanceof MainActivity){
                MainActivity activity = (MainActivity) act;
                activity.selectTab(0);
                activity.showRegisterRewardDialog();
            }
        } else {
            // 保存登录信息失败，登录失败。
            onLoginFailure();
        }
    }

    @Override
    public void showImageCode(ImageCodeResp imageCodeResp) {
        // A null response or null data is treated as a network error and opens no dialog.
        // Otherwise the response is stored first, because showImageCodeDialog reads
        // this.imageCodeResp rather than the parameter.
        if(imageCodeResp != null && imageCodeResp.data != null) {
            this.imageCodeResp = imageCodeResp;
            if(imgVerifyCodeDialog != null && imgVerifyCodeDialog.isShowing()) {
                imgVerifyCodeDialog.setImageCodeBytes(imageCodeResp.data.imageData);
            } else {
                showImageCodeDialog();
            }

        } else {
            ToastUtils.showShortToast("网络异常，请稍后重试！");
        }
    }

    /**
     * Registration itself succeeded here, so the message says so and the only button switches to
     * the member tab, where the login prompt is.
     */
    @Override
    public void onLoginFailure() {
        hideLoadingDialog();
        new CommonDialog(this)
                .builder()
                .setMessage("注册成功", 1)
                .setOnlyButton("去登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.getInstance().navigateTo(2);
                    }
                })
                .show();
    }

    @Override
    public void onImageCodeFailure(int code, String message) {
        ToastUtils.showShortToast("网络异常，请稍后重试！");
    }

    /**
     * The SMS code was sent after the image check, so the dialog is closed and the same timer
     * instance is restarted.
     */
    @Override
    public void onCodeSuccess() {
        // 判断对话框是否关闭
        if(imgVerifyCodeDialog != null && imgVerifyCodeDialog.isShowing()){
            imgVerifyCodeDialog.closeDialog();
        }
        startCodeCountDown();
    }

    @Override
    public void onCodeFailure(int code, String message) {
        // Example: code 1002 leads to requestImageCode and then showImageCode opens the dialog. A
        // later failure with any other code while the dialog shows sets the error text, plays the
        // error animation, clears the boxes and loads a fresh image; the same failure with no
        // dialog showing is only a toast.
        if(code == 1002){
            ((RegisterPresenter)mPresenter).requestImageCode();
        }else{
            // 判断弹窗是否关闭
            if(imgVerifyCodeDialog != null && imgVerifyCodeDialog.isShowing()){
                imgVerifyCodeDialog.setErrorMsg(message);
                imgVerifyCodeDialog.errorAnim();
                imgVerifyCodeDialog.clearContent();
                ((RegisterPresenter)mPresenter).requestImageCode();
            }else {
                ToastUtils.showShortToast(message);
            }
        }
    }

    @OnClick({R.id.btn_next_step, R.id.btn_message_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // Only the next-step branch is guarded by FastClickUtil, and it logs the
                // set_password event before submitting.
                if (!FastClickUtil.isFastClick()){
                    LogUtils.logMessage("set_password");
                    submitRegister();
                }
                break;
            case R.id.btn_message_code:
              ((RegisterPresenter) mPresenter).requestCode(mPhoneNumber, "register");
                break;
        }
    }


    /**
     * The number is put in the extra exactly as given, and this screen then sends it unchanged to
     * the server requests.
     */
    public static void start(Activity activity, String phoneNumber) {
        Intent intent = new Intent();
        intent.putExtra("phone_number", phoneNumber);
        intent.setClass(activity, RegisterPasswordActivity.class);
        activity.startActivity(intent);
    }

    private void initInputListeners() {
        final EditText etMessageCode = mXetMessageCode.getEditText();
        final EditText etPassword = mXetPassword.getEditText();

        // One watcher serves both fields: on every change to either one, the next-step button is
        // enabled only when neither field is empty.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(etMessageCode.getText().toString())
                        && !TextUtils.isEmpty(etPassword.getText().toString())) {
                    mBtnNextStep.setEnabled(true);
                } else {
                    mBtnNextStep.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        etMessageCode.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        // The app's number keyboard is attached to the code field only.
        new NumberKeyboardManager(this, etMessageCode).init();
    }

    private void startCodeCountDown() {
        // The timer is created once and reused, so onCodeSuccess restarts this same instance; the
        // finish listener is set again on every call.
        if (mCodeTimer == null) {
            mCodeTimer = new ResendCodeTimer(this, mBtnMessageCode,
                    60, 1);
        }

        mCodeTimer.setOnFinishListener(new ResendCodeTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                // The timer can finish after the user has left, so the button is left untouched
                // while the activity is finishing.
                if (!RegisterPasswordActivity.this.isFinishing()) {
                    mBtnMessageCode.setText("重新发送");
                    mBtnMessageCode.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        mCodeTimer.start();
    }

    /**
     * Both fields are trimmed, the password is encrypted, and the packaging channel from PackerNg
     * is sent with them. The loading dialog shown here is closed by onRegisterFailure or by the
     * login callbacks.
     */
    private void submitRegister() {
        showLoadingDialog();
        String code = mXetMessageCode.getEditText().getText().toString().trim();
        String password = mXetPassword.getEditText().getText().toString().trim();
        String channel = PackerNg.getChannel(this);
        Logger.log("register_channel : ", channel);
        ((RegisterPresenter) mPresenter).register(mPhoneNumber, code,
                PasswordEncryptor.encrypt(password), channel);
    }

    /**
     * 显示图形验证码对话框
     */
    private void showImageCodeDialog() {
        // The dialog is created once; builder(), the listeners and the image are set up each time
        // it is reopened, and only when it is not already showing.
        if(imgVerifyCodeDialog == null) {
            imgVerifyCodeDialog =  new ImgVerifyCodeDialog(this);
        }
        if(!imgVerifyCodeDialog.isShowing()) {
            imgVerifyCodeDialog.builder();

            // 添加完成监听
            imgVerifyCodeDialog.setOnCompleteListener(this);
            // 设置显示验证码图片
            imgVerifyCodeDialog.setImageCodeBytes(imageCodeResp.data.imageData);
            // 重新加载
            imgVerifyCodeDialog.setImgClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((RegisterPresenter)mPresenter).requestImageCode();
                }
            });
            imgVerifyCodeDialog.show();
        }
    }

    /**
     * 图形验证码完成回调
     */
    @Override
    public void onComplete(BoxEditText v,String code) {
        ((RegisterPresenter)mPresenter).requestCode(mPhoneNumber, "register", imageCodeResp.data.id, code);
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so that it stops updating mBtnMessageCode after the screen is
        // destroyed.
        super.onDestroy();
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
    }
}
