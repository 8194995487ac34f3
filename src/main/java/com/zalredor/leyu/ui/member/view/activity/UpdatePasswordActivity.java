/*
 * Lets a user change the login password behind an image captcha. init wires a watcher on the four
 * inputs and asks the presenter for the first captcha image. The presenter answers through
 * showImageCode, which stores the captcha id in imageCodeId. Tapping the image fetches a new
 * captcha. Tapping confirm checks that the two new passwords match, encrypts the old and new
 * passwords, and sends them with the stored id and the typed code. Success arrives in
 * onPasswordUpdated and errors arrive in showPasswordError.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppManager;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.helper.PasswordEncryptor;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.contract.UpdatePasswordContract;
import com.zalredor.leyu.ui.member.presenter.PasswordPresenter;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.BitmapUtil;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.XEditText;

public class UpdatePasswordActivity extends BaseActivity implements UpdatePasswordContract.UpdatePasswordView {

    @BindView(R.id.xet_original_password)
    XEditText mXetOriginalPassword;
    @BindView(R.id.xet_img_code)
    XEditText mXetImgCode;
    @BindView(R.id.iv_img_code)
    ImageView mIvImgCode;
    @BindView(R.id.xet_set_new_password)
    XEditText mXetSetNewPassword;
    @BindView(R.id.xet_repeat_new_password)
    XEditText mXetRepeatNewPassword;
    @BindView(R.id.btn_confirm_update)
    Button mBtnConfirmUpdate;

    /**
     * Id of the captcha image now on screen; it is set only by showImageCode and sent with the
     * typed code, so it stays null until the first image arrives.
     */
    private String imageCodeId;

    private void bindInputWatchers() {
        // 登录密码输入框
        final EditText originalEditText = mXetOriginalPassword.getEditText();
        // 图片验证码输入框
        final EditText imgEditText = mXetImgCode.getEditText();
        // 设置新密码输入框
        final EditText newPwdEditText = mXetSetNewPassword.getEditText();
        // 重复新密码输入框
        final EditText repeatNewPwdEditText = mXetRepeatNewPassword.getEditText();
        // One watcher instance is shared by all four fields, so typing in any one of them
        // re-checks every field.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only while none of the four fields is empty; for example,
                // clearing just the repeat field disables it again. Whether the new passwords
                // match is checked only in the click handler.
                if (!TextUtils.isEmpty(originalEditText.getText().toString()) &&
                        !TextUtils.isEmpty(imgEditText.getText().toString()) &&
                        !TextUtils.isEmpty(newPwdEditText.getText().toString()) &&
                        !TextUtils.isEmpty(repeatNewPwdEditText.getText().toString())) {
                    mBtnConfirmUpdate.setEnabled(true);
                } else {
                    mBtnConfirmUpdate.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        originalEditText.addTextChangedListener(watcher);
        imgEditText.addTextChangedListener(watcher);
        newPwdEditText.addTextChangedListener(watcher);
        repeatNewPwdEditText.addTextChangedListener(watcher);
    }

    @Override
    public void onPasswordUpdated() {
        showMessage(AppContextUtils.getString(R.string.update_pwd_success));
        // Opens MainActivity with argument 0, then asks AppManager to return the activity stack to
        // the main screen.
        MainActivity.launch(this, 0);
        AppManager.getInstance().backToMain();
    }

    @Override
    public void showPasswordError(int errorCode, String errorMsg) {
        // The error code is not used; only the message is toasted.
        showMessage(errorMsg);
    }

    @Override
    public void showImageCode(ImageCodeResp imageCodeResp) {
        // The id is kept so the code the user types can be sent together with the image it belongs
        // to.
        imageCodeId = imageCodeResp.data.id;
        mIvImgCode.setImageBitmap(BitmapUtil.toBitmap(imageCodeResp.data.imageData));
        // Clears the code field, so a code typed for the previous image is not submitted with the
        // new id.
        mXetImgCode.setText("");
    }

    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_update_password;
    }

    @Override
    protected String getTitleText() {
        return "修改登录密码";
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        setPageStatus(65283);
        // The presenter casts here and in onClick rely on createPresenter returning a
        // PasswordPresenter; the first captcha is requested as soon as the page is set up.
        bindInputWatchers();
        ((PasswordPresenter) mPresenter).loadImageCode();
    }

    @OnClick({R.id.iv_img_code, R.id.btn_confirm_update})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the image discards the current captcha and loads a new one.
            case R.id.iv_img_code:
                ((PasswordPresenter) mPresenter).loadImageCode();
                break;
            case R.id.btn_confirm_update:
                // Values are read through getNonSeparatorText, not through the raw EditText text
                // that the watcher checks.
                String originalPwd = mXetOriginalPassword.getNonSeparatorText();
                String imgCode = mXetImgCode.getNonSeparatorText();
                String newPwd = mXetSetNewPassword.getNonSeparatorText();
                String repeatNewPwd = mXetRepeatNewPassword.getNonSeparatorText();
                // Example: a new password "abc123" with a repeat of "abc124" shows the mismatch
                // toast and returns before any loading dialog or request.
                if (!newPwd.equals(repeatNewPwd)) {
                    showMessage(AppContextUtils.getString(R.string.update_pwd_repeat_error));
                    return;
                }
                // The loading dialog is shown before the request. Both passwords go through
                // PasswordEncryptor.encrypt, while the captcha id and code are sent as they are.
                showLoading();
                ((PasswordPresenter) mPresenter).updatePwd(
                        PasswordEncryptor.encrypt(originalPwd),
                        PasswordEncryptor.encrypt(newPwd),
                        imageCodeId, imgCode);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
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
    public void dealFailure(int errorCode, String errorMsg) {

    }

}
