/*
 * Verifies a user's real name and ID card number, then moves on to binding a bank card. Both
 * inputs share one watcher that enables the next button only while both fields are non-empty. The
 * click handler checks the ID length and hands the name and number to the presenter, which reports
 * back through onOpenAccountSuccess. On success the session is marked as having an account, the
 * same two values are passed to BindBankCardActivity, and this screen closes.
 */
package com.zalredor.leyu.ui.member.view.activity;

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
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.member.contract.OpenAccountContract;
import com.zalredor.leyu.ui.member.presenter.OpenAccountPresenter;
import com.zalredor.leyu.util.FastClickUtil;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.XEditText;

/**
 * 实名认证，开通账户
 */

public class OpenAccountActivity extends BaseActivity implements OpenAccountContract.OpenAccountView {
    /*View*/
    @BindView(R.id.xet_real_name)
    XEditText mXetRealName;
    @BindView(R.id.xet_id_card)
    XEditText mXetIdCard;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Starts the flow with a null target URI.
     */
    public static void start(Activity activity) {
        OpenAccountActivity.startWithTarget(activity, null);
    }

    /**
     * 进入开通账户流程
     */
    public static void startWithTarget(Activity activity, String targetUri) {
        // Stores the target URI under the "extra_target_uri" key; it is null when launched through
        // start.
        Intent intent = new Intent(activity, OpenAccountActivity.class);
        intent.putExtra("extra_target_uri", targetUri);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_open_account;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.verify_real_name);
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    /**
     * getPresenter returns this presenter, and onClick later casts mPresenter back to
     * OpenAccountPresenter, which holds because this method's return type is fixed to it.
     */
    protected OpenAccountPresenter createPresenter() {
        return new OpenAccountPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        // 显示内容
        setPageStatus(65283);
        setupInputWatchers();
    }

    /**
     * 验证身份证号是否为18位
     */
    private boolean isIdCardValid(String idCard) {
        // Only the length is checked. A null or empty string fails, a 17-character string fails,
        // and any 18 characters pass whatever they are.
        return !TextUtils.isEmpty(idCard) && (idCard.length() == 18);
    }

    /**
     * 设置输入框变化监听
     */
    private void setupInputWatchers() {
        mXetIdCard.setPattern(new int[]{6, 8, 5});

        final EditText xetRealName = mXetRealName.getEditText();
        final EditText xetIdCard = mXetIdCard.getEditText();

        // One watcher serves both fields and ignores its arguments. It reads both fields directly,
        // so typing in either one re-evaluates the button from the current contents of both.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(xetRealName.getText().toString())
                        || TextUtils.isEmpty(xetIdCard.getText().toString())) {
                    mBtnNext.setEnabled(false);
                } else {
                    mBtnNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        xetRealName.addTextChangedListener(textWatcher);
        xetIdCard.addTextChangedListener(textWatcher);
    }

    /**
     * 下一步
     */
    @OnClick(R.id.btn_next)
    public void onClick() {
        // When FastClickUtil reports a fast click, the tap is ignored entirely.
        if (!FastClickUtil.isFastClick()) {
            LogUtils.logMessage("authentication");
            String realName = mXetRealName.getNonSeparatorText();
            String idCard = mXetIdCard.getNonSeparatorText();

            // When the ID is not exactly 18 characters the tap does nothing; the name gets no
            // check here beyond the watcher's non-empty rule.
            if (isIdCardValid(idCard)) {
                ((OpenAccountPresenter) mPresenter).openAccount(realName, idCard);
            }
        }
    }

    @Override
    public void onOpenAccountSuccess() {
        // The flag is set before navigating, so anything reading AppSession afterwards sees the
        // account as open.
        AppSession.getInstance().isOpenAccount = true; //标记已成功开户
        // The name and ID are read again from the fields rather than saved at click time, so they
        // are whatever the fields hold when the presenter calls back.
        BindBankCardActivity.startWithIdentity(this, mXetRealName.getNonSeparatorText(),
                mXetIdCard.getNonSeparatorText());
        // finish removes this screen, so going back from bank card binding does not return to
        // verification.
        finish();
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
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void dealFailure(int code, String message) {

    }
}
