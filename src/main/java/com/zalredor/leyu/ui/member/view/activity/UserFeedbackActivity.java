/*
 * Collects free-text feedback plus a contact field and sends both through the presenter. A watcher
 * on the content field keeps a remaining-characters label out of 200 up to date. It also enables
 * the submit button only while the content field has text. Submitting shows the loading dialog.
 * The presenter's reply arrives either in onActionDone, which toasts and closes the screen, or in
 * dealFailure, which toasts the error message; both hide the dialog.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.member.contract.ActionContract;
import com.zalredor.leyu.ui.member.presenter.VerifyCodePresenter;
import com.zalredor.leyu.util.ToastUtils;

/**
 * Feedback screen. It submits the content and the contact text through
 * VerifyCodePresenter.submitFeedback.
 */
public class UserFeedbackActivity extends BaseActivity implements ActionContract.ActionView {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_question_max_words)
    TextView mTvQuestionMaxWords;
    @BindView(R.id.et_contact_type)
    EditText mEtContactType;
    @BindView(R.id.btn_submit_feedback)
    Button mBtnSubmitFeedback;

    /**
     * Starts the screen from the given activity without any extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, UserFeedbackActivity.class);
        activity.startActivity(intent);
    }

    private void bindWordCounter() {
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 150 characters show "50/200", and 200 or more show "0/200" rather than
                // a negative count.
                if (s.toString().length() >= 200) {
                    mTvQuestionMaxWords.setText(String.format("%s/200", "0"));
                } else {
                    mTvQuestionMaxWords.setText(String.format("%s/200", String.valueOf(200 - s.toString().length())));
                    // When the field is empty, the member_question_max_words string replaces the
                    // count that was just set.
                    if (s.toString().length() == 0) {
                        mTvQuestionMaxWords.setText(getResources().getString(R.string.member_question_max_words));
                    }
                }
                // Only edits to the content field run this check, so the contact field never
                // affects the button; an empty contact is still submitted.
                if (TextUtils.isEmpty(mEtContent.getText())) {
                    mBtnSubmitFeedback.setEnabled(false);
                } else {
                    mBtnSubmitFeedback.setEnabled(true);
                }
            }
        };
        mEtContent.addTextChangedListener(tw);
    }

    protected VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter(this);
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected String getTitleText() {
        return "意见反馈";
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        setPageStatus(65283);
        bindWordCounter();
    }

    // 提交反馈
    @OnClick(R.id.btn_submit_feedback)
    public void onClick() {
        ((VerifyCodePresenter) mPresenter).submitFeedback(mEtContent.getText().toString(), mEtContactType.getText().toString());
        // The dialog is hidden again in onActionDone on success or in dealFailure on error.
        showLoadingDialog();
    }

    /**
     * Left empty: this screen toasts its results directly in onActionDone and dealFailure, and it
     * drives the dialog through showLoadingDialog and hideLoadingDialog.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onActionDone() {
        hideLoadingDialog();
        ToastUtils.showShortToast("反馈成功！");
        finish();
    }

    @Override
    public void dealFailure(int errorCode, String errorMsg) {
        hideLoadingDialog();
        ToastUtils.showShortToast(errorMsg);
    }
}
