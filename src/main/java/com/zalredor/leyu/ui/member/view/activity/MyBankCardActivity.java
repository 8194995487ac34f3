/*
 * Shows the user's single bound bank card, or a prompt to bind one when there is none, and runs
 * the unbind flow through UserBankCardPresenter. onResume and onReload query the card, and
 * showUserBankCards switches between the two panels. Unbinding goes through a confirm dialog, then
 * unbindBankCard; showUnbindInfo then opens an SMS code dialog whose finished code is sent with
 * proceedUnbindCard. onCardOperationDone closes that dialog, reloads the card and clears the
 * session's bound flag. Both the toolbar icon and the back key go to MainActivity: plainly if the
 * screen was opened with isComeRecharge, otherwise with argument 2.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.contract.UserBankCardContract;
import com.zalredor.leyu.ui.member.model.entity.UnBindBankCardResp;
import com.zalredor.leyu.ui.member.model.entity.UserBankCardResp;
import com.zalredor.leyu.ui.member.presenter.UserBankCardPresenter;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.BoxEditText;
import com.zalredor.leyu.widget.dialog.CommonDialog;
import com.zalredor.leyu.widget.dialog.SmsVerifyCodeDialog;

/**
 * 功能： 添加银行卡操作界面
 */

public class MyBankCardActivity extends BaseActivity implements UserBankCardContract
        .UserBankCardView {
    /**
     * isComeRecharge changes only where back navigation leads.
     */
    public static void start(Activity activity, boolean isComeRecharge) {
        Intent intent = new Intent();
        intent.setClass(activity, MyBankCardActivity.class);
        intent.putExtra("isComeRecharge", isComeRecharge);
        activity.startActivity(intent);
    }

    /**
     * These fields are filled by MyBankCardActivity_ViewBinding; tv_un_bind has no field, only a
     * click handler.
     */
    @BindView(R.id.rl_bind_bank_card)
    RelativeLayout mRlBindBankCard;

    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_tail_number)
    TextView mTvBankTailNumber;
    @BindView(R.id.rl_bank_info)
    RelativeLayout mRlBankInfo;
    /**
     * Created on the first unbind response and reused afterwards, so resends do not stack a second
     * dialog.
     */
    private SmsVerifyCodeDialog smsDialog;
    private boolean isComeRecharge = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    protected UserBankCardPresenter createPresenter() {
        return new UserBankCardPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return "银行卡";
    }

    @Override
    protected void init(Bundle savedInstanceState, View content) {
        // Falls back to false when the extra is absent.
        isComeRecharge = getIntent().getBooleanExtra("isComeRecharge", false);
        mLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isComeRecharge) {
                    startActivity(new Intent(MyBankCardActivity.this, MainActivity.class));
                } else {
                    MainActivity.launch(MyBankCardActivity.this, 2);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Queried on every resume, so the panels are refreshed whenever the user returns to this
        // screen.
        super.onResume();
        ((UserBankCardPresenter) mPresenter).queryUserBankCard();
    }

    @Override
    protected void onReload() {
        super.onReload();
        ((UserBankCardPresenter) mPresenter).queryUserBankCard();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void dealFailure(int code, String msg) {
        // Any query or unbind-step failure reported here replaces the page with status 65284.
        setPageStatus(65284);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUserBankCards(UserBankCardResp resp) {
        // A null response gives status 65284; otherwise status is 65283, and null data means no
        // card, so only the bind row is shown.
        if (resp == null) {
            setPageStatus(65284);
        } else {
            setPageStatus(65283);
            if (resp.data == null) {
                mRlBindBankCard.setVisibility(View.VISIBLE);
                mRlBankInfo.setVisibility(View.GONE);
            } else {
                mRlBindBankCard.setVisibility(View.GONE);
                mRlBankInfo.setVisibility(View.VISIBLE);
                mTvBankName.setText(resp.data.bank_name);
                Glide.with(this)
                        .load(resp.data.bank_logo)
                        .into(mIvBankLogo);
                // Only the last four digits are shown: for example "6222021234" becomes "1234",
                // shown after the tail-number prefix; shorter numbers leave the previous text in
                // place.
                if (resp.data.card_number.length() >= 4) {
                    String bankNumber = resp.data.card_number.substring(resp.data
                            .card_number.length() - 4, resp.data.card_number.length());
                    mTvBankTailNumber.setText(String.format("尾号%s", bankNumber));
                }
            }
        }
    }

    @Override
    public void showUnbindInfo(final UnBindBankCardResp resp) {
        hideLoadingDialog();
        // When the response or its data is null, only a toast is shown and no dialog opens.
        if (resp == null || resp.data == null) {
            ToastUtils.showShortToast("网络异常，请稍后重试！");
        } else {
            if (smsDialog == null) {
                smsDialog = new SmsVerifyCodeDialog(this).builder();
            }
            // The countdown restarts on each response, including the one that follows a resend.
            smsDialog.startCount();
            // Once the code is complete, it is submitted through proceedUnbindCard together with the id
            // from this response.
            smsDialog.setOnCompleteListener(new SmsVerifyCodeDialog.OnCompleteListener() {
                @Override
                public void onComplete(BoxEditText editText, String content) {
                    ((UserBankCardPresenter) mPresenter).proceedUnbindCard(resp.data.id, content);
                }
            });
            smsDialog.setMobile(AppSession.getInstance().mobile);
            // Resend calls unbindBankCard again, and its response comes back through this same
            // method.
            smsDialog.setSendSmsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((UserBankCardPresenter) mPresenter).unbindBankCard();
                }
            });
            // Skips show when a resend arrives while the dialog is already open.
            if (!smsDialog.isShowing()) {
                smsDialog.show();
            }
        }
    }

    @Override
    public void showCardMessage(int code, String msg) {
        // On a wrong code, the error goes into the dialog and the input is cleared; nothing
        // happens if the dialog is no longer showing.
        if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.setErrorMsg(msg);
            smsDialog.clearContent();
            smsDialog.errorAnim();
        }
    }

    @Override
    public void onCardOperationDone() {
        if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.closeDialog();
        }
        ToastUtils.showShortToast("解绑成功");
        // onReload queries the card again, which brings back the bind row once the card is gone.
        onReload();
        AppSession.getInstance().bankCardBound = false;
    }

    @Override
    public void showCardError(int code, String msg) {
        hideLoadingDialog();
        // Code 1009 gets a modal dialog whose only button just dismisses it; every other code gets
        // a toast.
        if (code == 1009) {
            new CommonDialog(this).builder().setMessage(msg)
                    .setOnlyButton("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @OnClick({R.id.rl_bind_bank_card, R.id.tv_un_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_bank_card:
                // Binding goes through AccountManager.requireOpenAccount, with this activity
                // passed as both arguments.
                AccountManager.requireOpenAccount(this, this);
                break;
            case R.id.tv_un_bind:
                new CommonDialog(this).builder().setMessage("确认要解绑该银行卡吗？")
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).setRightButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loading dialog opened here is closed by showUnbindInfo or
                        // showCardError.
                        showLoadingDialog();
                        ((UserBankCardPresenter) mPresenter).unbindBankCard();
                    }
                }).show();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true), so the default finish does not run; it
        // navigates the same way as the toolbar icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isComeRecharge) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                MainActivity.launch(this, 2);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
