/*
 * First registration step: takes a phone number in a field that inserts separators, asks
 * ImageCodePresenter to send a register code, and opens RegisterPasswordActivity with the number
 * stripped of separators once onVerifySuccess arrives. Failures come back by code through
 * dealFailure: 1001 offers login, 1006 shows a send-failed dialog, and 1002 starts an image code.
 * The typed answer to that image code goes back with the stored id through submitImageCode.
 * fromLogin picks the back icon and decides whether the 登录 action just finishes or opens
 * LoginActivity.
 */
package com.zalredor.leyu.ui.register.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.register.contract.ImageCodeContract;
import com.zalredor.leyu.ui.register.presenter.ImageCodePresenter;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.FastClickUtil;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.BoxEditText;
import com.zalredor.leyu.widget.XEditText;
import com.zalredor.leyu.widget.dialog.CommonDialog;
import com.zalredor.leyu.widget.dialog.ImgVerifyCodeDialog;
import com.zalredor.leyu.widget.keyboard.NumberKeyboardManager;

/**
 * 注册输入手机号
 */
public class RegisterPhoneActivity extends BaseActivity implements ImageCodeContract.ImageCodeView,ImgVerifyCodeDialog.OnCompleteListener {


    @BindView(R.id.xet_phone)
    XEditText mXetPhone;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;

    private boolean fromLogin = false;  //是否从登录页打开

    /**
     * Optional number from the "phone_num" extra, used to prefill the field; it is null when the
     * two-argument start was used.
     */
    private String phoneNum;
    private ImgVerifyCodeDialog imgVerifyCodeDialog;
    private ImageCodeResp imageCodeResp;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        setPageStatus(65283);
        fromLogin = getIntent().getBooleanExtra("from_login", false);
        if (fromLogin) {
            mLeftIcon.setImageResource(R.drawable.black_back);
        } else {
            mLeftIcon.setImageResource(R.drawable.icon_login_back);
        }

        phoneNum = getIntent().getStringExtra("phone_num");
        mTvRightText.setTextColor(Color.parseColor("#459FD6"));
        mTvRightText.setText("登录");
        // Both this top-right text and the account-exists dialog lead to exitOrLogin.
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitOrLogin();
            }
        });
        initPhoneInput();
    }

    @Override
    protected String getTitleText() {
        return "手机注册";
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
        return createPresenter();
    }

    protected ImageCodePresenter createPresenter() {
        return new ImageCodePresenter(this);
    }

    @Override
    public void dealFailure(int code, String message) {
        // Every failure first closes the loading dialog from submitPhone. Example: code 1006 with
        // message m shows the fixed send-failed title with m beneath it. Any code other than 1001,
        // 1006 or 1002 while the image dialog is open counts as a wrong answer, which sets the
        // error text, clears the boxes and loads a new image.
        hideLoadingDialog();
        if (code == 1001) {
            showAccountExistsDialog(message);
        } else if (code == 1006) {
            showSendCodeFailedDialog(message);
        } else if(code == 1002){
            ((ImageCodePresenter)mPresenter).requestImageCode();
        } else {
            // 判断弹窗是否关闭
            if(imgVerifyCodeDialog != null && imgVerifyCodeDialog.isShowing()){
                imgVerifyCodeDialog.setErrorMsg(message);
                imgVerifyCodeDialog.errorAnim();
                imgVerifyCodeDialog.clearContent();
                ((ImageCodePresenter)mPresenter).requestImageCode();
            }else {
                ToastUtils.showShortToast(message);
            }
        }
    }

    @OnClick({R.id.btn_next_step, R.id.tv_service_agreement, R.id.tv_risks_disclosure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // Only the next-step button is guarded by FastClickUtil; the two agreement links
                // open the web view directly.
                if (!FastClickUtil.isFastClick()){
                    LogUtils.logMessage("input_phone_number");
                    submitPhone();
                }
                break;
            case R.id.tv_service_agreement:
                CommonWebViewActivity.start(this, "https://api.wallet-service.example/weibopay/protocol/register-protocol");
                break;
            case R.id.tv_risks_disclosure:
                CommonWebViewActivity.start(this, "https://api.wallet-service.example/weibopay/protocol/risk-info");
                break;
        }
    }

    /**
     * 通过 activity 启动这个页面，
     */
    public static void start(Activity activity, String phoneNumber, boolean fromLogin) {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterPhoneActivity.class);
        intent.putExtra("phone_num", phoneNumber);
        intent.putExtra("from_login", fromLogin);
        activity.startActivity(intent);
    }

    /**
     * 启动这个页面，
     */
    public static void start(Activity activity, boolean fromLogin) {
        // Same as the overload above but without the phone_num extra, so phoneNum is null in init.
        Intent intent = new Intent();
        intent.setClass(activity, RegisterPhoneActivity.class);
        intent.putExtra("from_login", fromLogin);
        activity.startActivity(intent);
    }

    private void showAccountExistsDialog(String message) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.builder()
                .setMessage(message, 1)
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setRightButton("登录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitOrLogin();
            }
        }).show();
    }


    private void showSendCodeFailedDialog(String content) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.builder()
                .setMessage("验证码发送失败", 1)
                .setSubMessage(content, 1)
                .setOnlyButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    private void initPhoneInput() {
        final EditText editText = mXetPhone.getEditText();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = charSequence.toString().trim();
                // 13 is the length with separators; with one-character separators, an 11-digit
                // number split by the 3,4,5 pattern gives 3+1+4+1+4 = 13.
                if (content.length() != 13) {
                    mBtnNextStep.setEnabled(false);
                } else {
                    mBtnNextStep.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The pattern is set before the prefilled number is applied, so that number is split by
        // it.
        mXetPhone.setPattern(new int[]{3, 4, 5});
        mXetPhone.setTextToSeparate(phoneNum);
        new NumberKeyboardManager(this, editText).init();
    }

    private void submitPhone() {
        // Checks the text with separators against the same 13-character rule as the watcher, but
        // sends getNonSeparatorText, so the request carries the number without separators.
        String phoneNumber = mXetPhone.getEditText().getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShortToast("请输入正确的手机号");
            return ;
        }
        if (phoneNumber.length() != 13) {
            ToastUtils.showShortToast("请输入正确的手机号");
            return;
        }
        // Closed again by dealFailure or onVerifySuccess.
        showLoadingDialog();
        String nonSeparatorText = mXetPhone.getNonSeparatorText();
        ((ImageCodePresenter) mPresenter).requestCode(nonSeparatorText, "register");
    }

    private void exitOrLogin() {
        // If fromLogin is set, the screen just finishes. Otherwise LoginActivity opens with
        // MainActivity.buildLaunchUri(this, 0) as its target, and the flag passed in this branch
        // is always false.
        if (fromLogin) {
            finish();
        } else {
            LoginActivity.startLoginWithTargetAndFlag(this, MainActivity.buildLaunchUri(this, 0), fromLogin);
        }
    }

	@Override
	public void onVerifySuccess() {
		hideLoadingDialog();
        // Opens the password step with the number without separators, then clears and closes the
        // image dialog if that path was used to get here.
        RegisterPasswordActivity.start(RegisterPhoneActivity.this, mXetPhone.getNonSeparatorText());
        if(imgVerifyCodeDialog != null && imgVerifyCodeDialog.isShowing()) {
            imgVerifyCodeDialog.clearContent();
            imgVerifyCodeDialog.closeDialog();
        }
	}

	@Override
	public void onImageCodeFailure(int code, String message) {
		ToastUtils.showShortToast("网络异常，请稍后重试！");
	}

	@Override
	public void showImageCode(ImageCodeResp imageCodeResp) {
        // Same handling as the password screen: bad data gives a toast, the response is stored
        // before showImageCodeDialog reads it, and an open dialog only gets the new image.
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
     * 显示图形验证码对话框
     */
    private void showImageCodeDialog() {
        if(imgVerifyCodeDialog == null) {
            imgVerifyCodeDialog =  new ImgVerifyCodeDialog(this);
        }
        // Setup runs only when the dialog is not showing; imageCodeResp has just been set by
        // showImageCode.
        if(!imgVerifyCodeDialog.isShowing()) {
            imgVerifyCodeDialog.builder();

            // 添加完成监听
            imgVerifyCodeDialog.setOnCompleteListener(this);
            // 设置显示验证码图片
            imgVerifyCodeDialog.setImageCodeBytes(imageCodeResp.data.imageData);
            // 重新加载
            imgVerifyCodeDialog.setImgClickListener(new View.OnClickListener() {
                // Tapping the image clears the typed boxes before the reload, so a stale answer is
                // not kept for the new image.
                @Override
                public void onClick(View view) {
                    // 清空数据
                    imgVerifyCodeDialog.clearContent();
                    // 重新请求图形验证码
                    ((ImageCodePresenter)mPresenter).requestImageCode();
                }
            });
            imgVerifyCodeDialog.show();
        }
    }

    /**
     * 图形验证码完成回调
     */
    @Override
    public void onComplete(BoxEditText v, String text) {
        ((ImageCodePresenter) mPresenter).submitImageCode(
                mXetPhone.getNonSeparatorText(), "register", imageCodeResp.data.id, text);
    }

}
