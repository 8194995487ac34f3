/*
 * Collects the phone number whose login password is to be reset, asks RequestCodePresenter to send
 * a code for the "resetLoginPass" purpose, and opens ResetPwdPasswordActivity once the request
 * succeeds. The number arrives as the "phone_num" extra from start and is prefilled into the
 * separated phone field. The Next button is enabled only while the field shows 13 characters. When
 * the presenter reports failure code 1002, an image code is fetched and showImageCode opens
 * ImgVerifyCodeDialog. The typed image code then comes back through onComplete, which repeats the
 * request with the image id kept in imageCodeResp.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.login.contract.RequestCodeContract;
import com.zalredor.leyu.ui.login.presenter.RequestCodePresenter;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.BoxEditText;
import com.zalredor.leyu.widget.XEditText;
import com.zalredor.leyu.widget.dialog.CommonDialog;
import com.zalredor.leyu.widget.dialog.ImgVerifyCodeDialog;
import com.zalredor.leyu.widget.keyboard.NumberKeyboardManager;

public class ResetPwdPhoneActivity extends BaseActivity implements RequestCodeContract.RequestCodeView, ImgVerifyCodeDialog.OnCompleteListener {

    @BindView(R.id.xet_phone)
    XEditText mXetPhone;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    private ImgVerifyCodeDialog imgVerifyDialog;
    /**
     * Last valid image-code response; onComplete reads its data.id, so showImageCode must have
     * stored it before the dialog can complete.
     */
    private ImageCodeResp imageCodeResp;
    /**
     * Number passed in by start; it is used only to prefill the input field.
     */
    private String phone;

    /**
     * Puts the number under the "phone_num" key, which init reads back with getStringExtra.
     */
    public static void start(Activity activity, String phone) {

        Intent intent = new Intent();
        intent.setClass(activity, ResetPwdPhoneActivity.class);
        intent.putExtra("phone_num",phone);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_reset_pwd_phone;
    }

    @Override
    protected IPresenter getPresenter() {
        // mPresenter is cast to RequestCodePresenter throughout this class, so any override of
        // createPresenter must still return that type.
        return createPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState, View stateLayout) {
        setPageStatus(65283);
        phone = getIntent().getStringExtra("phone_num");
        initPhoneInput();
    }

    @Override
    protected String getTitleText() {
        return "重置登录密码";
    }

    @Override
    public void showImageCodeError(int errorCode, String msg) {
        ToastUtils.showShortToast("网络异常，请稍后重试！");
    }

    @Override
    public void showImageCode(ImageCodeResp imageCodeResp) {
        // A response without data can supply neither the image bytes nor the id that onComplete
        // needs, so it is reported as a network error instead.
        if (imageCodeResp == null || imageCodeResp.data == null) {
            ToastUtils.showShortToast("网络异常，请稍后重试！");
        } else {
            this.imageCodeResp = imageCodeResp;
            // If the dialog is already open, for example after a wrong code or a tap on the image,
            // only the picture is swapped and the open dialog stays in place.
            if (imgVerifyDialog != null && imgVerifyDialog.isShowing()) {
                imgVerifyDialog.setImageCodeBytes(imageCodeResp.data.imageData);
            } else {
                showImgVerifyDialog();
            }
        }
    }

    @Override
    public void onRequestSuccess() {
        hideLoadingDialog();
        // The number is sent without separators, and the dialog is cleared and closed after the
        // next screen is started.
        ResetPwdPasswordActivity.startResetPwdPassword(this, mXetPhone.getNonSeparatorText());
        if (imgVerifyDialog != null && imgVerifyDialog.isShowing()) {
            imgVerifyDialog.clearContent();
            imgVerifyDialog.closeDialog();
        }
    }

    @Override
    public void dealFailure(int code, String msg) {
        hideLoadingDialog();
        // 1006 gets its own dialog, and 1002 fetches an image code that opens the verify dialog
        // through showImageCode. Other codes are shown inside the dialog when it is open, and as a
        // toast otherwise.
        if (code == 1006) {
            showSendCodeFailDialog(msg);
        } else if (code == 1002) {
            ((RequestCodePresenter) mPresenter).loadImageCode();
        } else if (imgVerifyDialog != null && imgVerifyDialog.isShowing()) {
            // Shows the error, clears the typed code and loads a fresh image for the next try.
            imgVerifyDialog.setErrorMsg(msg);
            imgVerifyDialog.errorAnim();
            imgVerifyDialog.clearContent();
            ((RequestCodePresenter) mPresenter).loadImageCode();
        }  else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @OnClick(R.id.btn_next)
    public void onClick() {

       submitPhone();
    }

    /**
     * Called by the dialog with the typed image code. It repeats the code request with the stored
     * image id, so imageCodeResp must already hold data.
     */
    @Override
    public void onComplete(BoxEditText contentView, String editContent) {
        ((RequestCodePresenter) mPresenter).requestCode(mXetPhone.getNonSeparatorText(), "resetLoginPass", imageCodeResp.data.id, editContent);
    }

    protected RequestCodePresenter createPresenter() {
        return new RequestCodePresenter(this);
    }

    private void showSendCodeFailDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog(ResetPwdPhoneActivity.this).builder();
        commonDialog.setMessage("验证码发送失败", 1)
                .setSubMessage(msg, 1)
                .setOnlyButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    private void initPhoneInput() {
        EditText editText = mXetPhone.getEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String phone = s.toString().trim();
                // The length check uses the displayed text, which may include the separators set
                // by setPattern. Requests use getNonSeparatorText instead.
                if (phone.length() != 13) {
                    mBtnNext.setEnabled(false);
                } else {
                    mBtnNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is attached before setTextToSeparate, so prefilling the number already
        // updates the Next button.
        mXetPhone.setPattern(new int[]{3, 4, 5});
        mXetPhone.setTextToSeparate(phone);
        NumberKeyboardManager keyboardManager = new NumberKeyboardManager(this, editText);
        keyboardManager.init();
    }

    private void submitPhone() {
        // Re-checks the same displayed length that the watcher uses, so a submit with a wrong
        // length stops here with a toast.
        String phone = mXetPhone.getEditText().getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入正确的手机号");
            return;
        } else if (phone.length() != 13) {
            ToastUtils.showShortToast("请输入正确的手机号");
            return;
        }
        // The loading dialog is hidden again in onRequestSuccess or dealFailure.
        showLoadingDialog();
        String phoneStr = mXetPhone.getNonSeparatorText();
        ((RequestCodePresenter) mPresenter).requestCode(phoneStr, "resetLoginPass");
    }

    private void showImgVerifyDialog() {
        // The dialog instance is created once and reused. builder, the listeners and the image are
        // applied again each time it is reopened.
        if (imgVerifyDialog == null) {
            imgVerifyDialog = new ImgVerifyCodeDialog(this);
        }
        if (!imgVerifyDialog.isShowing()) {
            imgVerifyDialog.builder();
            imgVerifyDialog.setOnCompleteListener(this);
            imgVerifyDialog.setImageCodeBytes(imageCodeResp.data.imageData);
            // Tapping the image clears the typed code and requests a new image. The new image
            // arrives through showImageCode and replaces the bytes in the open dialog.
            imgVerifyDialog.setImgClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgVerifyDialog.clearContent();
                    ((RequestCodePresenter) mPresenter).loadImageCode();
                }
            });
            imgVerifyDialog.show();
        }
    }

}
