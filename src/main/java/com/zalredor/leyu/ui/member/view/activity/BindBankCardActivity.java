/*
 * Collects the details needed to bind a bank card and submits them through BankCardPresenter, with
 * a second step where the user enters an SMS verification code. The bank comes either from a list
 * dialog or from a lookup when the card number reaches 10 digits. Both paths set bankName and
 * bankGateId. A bottom address dialog sets the province and city. One shared TextWatcher enables
 * the next-step button only when the phone, card, bank and city are all filled, and the other
 * setters call it directly. The next-step click sends bindCard. onBindCardSuccess then opens the
 * SMS dialog, whose completed code goes to confirmBindProCard and whose resend button calls
 * bindCard again.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.member.contract.BankCardContract;
import com.zalredor.leyu.ui.member.model.entity.BankBindCheckResp;
import com.zalredor.leyu.ui.member.model.entity.BankListResp;
import com.zalredor.leyu.ui.member.presenter.BankCardPresenter;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.FastClickUtil;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.BoxEditText;
import com.zalredor.leyu.widget.CopyPasteEditText;
import com.zalredor.leyu.widget.SeparateTextView;
import com.zalredor.leyu.widget.XEditText;
import com.zalredor.leyu.widget.dialog.BankListDialog;
import com.zalredor.leyu.widget.dialog.SmsVerifyCodeDialog;
import com.zalredor.leyu.widget.keyboard.NumberKeyboardManager;

import java.util.List;

public class BindBankCardActivity extends BaseActivity implements BankCardContract.BankCardView {


    @BindView(R.id.xet_bank_card)
    XEditText mXetBankCard;
    @BindView(R.id.tv_hint_bank)
    TextView mTvHintBank;
    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.rl_bank_info)
    RelativeLayout mRlBankInfo;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;
    @BindView(R.id.xet_phone_number)
    XEditText mXetPhoneNumber;
    @BindView(R.id.ll_register_phone)
    LinearLayout mLlRegisterPhone;
    @BindView(R.id.tv_bank_address)
    TextView mTvBankAddress;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.rl_open_bank)
    RelativeLayout mRlOpenBank;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.ll_bind_card)
    LinearLayout mLlBindCard;
    @BindView(R.id.ll_bank_address)
    LinearLayout mLlBankAddress;
    @BindView(R.id.stv_sms_phone)
    SeparateTextView mStvSmsPhone;
    @BindView(R.id.v_base_line)
    View mVBaseLine;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * Set by fillBankInfo or showBankBindCheck, whichever ran last. bankGateId is sent with
     * bindCard, and bankName gates the next-step button.
     */
    private String bankName;
    private String bankGateId;
    /**
     * Set only from the address picker. Both values are sent with bindCard, and cityName also
     * gates the button.
     */
    private String provinceName;
    private String cityName;

    /**
     * Both dialogs are created on first use and reused after that. Each later call replaces their
     * listeners and data.
     */
    private SmsVerifyCodeDialog smsDialog;
    private BankListDialog bankListDialog;
    /**
     * Kept as a field so fillBankInfo, showBankBindCheck and the address listener can re-check the
     * button by calling onTextChanged(null, 0, 0, 0). This works because the check ignores its
     * arguments. It is assigned in initInputFields, so those callers must run after init.
     */
    private TextWatcher textWatcher;

    /**
     * Passes null name and ID card. showAccountVerified then falls back to the values in
     * AppSession.
     */
    public static void start(Activity activity) {
        BindBankCardActivity.startWithIdentity(activity, null, null);
    }

    public static void startWithIdentity(Activity activity, String realName, String idCard) {
        BindBankCardActivity.startWithTarget(activity, realName, idCard, null);
    }

    /**
     * All three extras are put even when null, so getStringExtra returns null for the ones not
     * given.
     */
    public static void startWithTarget(Activity activity, String realName, String idCard, String targetUri) {
        Intent intent = new Intent(activity, BindBankCardActivity.class);
        intent.putExtra("extra_real_name", realName);
        intent.putExtra("extra_id_card", idCard);
        intent.putExtra("extra_target_uri", targetUri);
        activity.startActivity(intent);
    }

    /**
     * A null entry is ignored, so the previous bank choice is kept.
     */
    private void fillBankInfo(BankListResp.DataResp dataResp) {
        if (dataResp != null) {
            bankGateId = dataResp.gateId;
            bankName = dataResp.bankName;
            mRlBankInfo.setVisibility(View.VISIBLE);
            mTvHintBank.setVisibility(View.GONE);
            mTvBankName.setText(bankName);
            Glide.with(this).load(dataResp.logoUrl).into(mIvBankLogo);
            // The bank changed without any text edit, so the button state is re-checked by hand.
            textWatcher.onTextChanged(null, 0, 0, 0);
        }
    }

    /**
     * A new dialog is built on each call, so it does not remember earlier selections.
     */
    private void showAddressPicker() {
        final BottomDialog dialog = new BottomDialog(this);

        dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {
                // Only the province and city are used. If either is missing, nothing is stored and
                // the dialog stays open.
                if (province == null || city == null) {
                    return;
                }
                // Concatenating with "" always yields a String, even if the name is null.
                provinceName = province.name + "";
                cityName = city.name + "";

                mTvBankAddress.setText(province.name + " " + city.name);
                textWatcher.onTextChanged(null, 0, 0, 0);
                // The dialog closes itself only once a non-empty city name has been stored.
                if (!TextUtils.isEmpty(cityName)) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setDialogDismisListener(new AddressSelector.OnDialogCloseListener() {
            @Override
            public void dialogclose() {

            }
        });
        dialog.setTextSize(14);
        dialog.setIndicatorBackgroundColor(R.color.color_f27070);
        dialog.setTextSelectedColor(R.color.color_f27070);
        dialog.setTextUnSelectedColor(R.color.color_f27070);
        dialog.show();
    }

    private void initInputFields() {
        // These are group sizes for the separated display. Elsewhere the digits are always read
        // back through getNonSeparatorText, so the separators never reach the presenter.
        mXetBankCard.setPattern(new int[]{4, 4, 4, 4, 4});
        mXetPhoneNumber.setPattern(new int[]{3, 4, 5});
        final CopyPasteEditText bankCardEditText = (CopyPasteEditText) mXetBankCard.getEditText();
        final CopyPasteEditText phoneEditText = (CopyPasteEditText) mXetPhoneNumber.getEditText();

        // Shared by both fields. The button is enabled only when phone, card, bankName and
        // cityName are all non-empty, and this is re-evaluated when one of the two fields changes
        // and when the bank or the city is set.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All four values are read fresh on each call, so the same watcher serves both
                // fields and the manual re-checks.
                if (!TextUtils.isEmpty(phoneEditText.getText().toString())
                        && !TextUtils.isEmpty(bankCardEditText.getText().toString())
                        && !TextUtils.isEmpty(bankName)
                        && !TextUtils.isEmpty(cityName)) {
                    mBtnNextStep.setEnabled(true);
                } else {
                    mBtnNextStep.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        };

        TextWatcher checkBankCardWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup fires only when the digit count is exactly 10. Typing from 9 to 10
                // digits sends one request, and the 11th and later digits send none. Deleting back
                // to 10 sends it again.
                int bankCardLength = mXetBankCard.getNonSeparatorText().length();
                if (bankCardLength == 10) {
                    ((BankCardPresenter) mPresenter).checkBankBind(mXetBankCard.getNonSeparatorText());
                }
            }
        };
        // While the phone field has focus, the row offering the account's own mobile number is
        // shown. Tapping it, handled in onClick, copies that number in.
        phoneEditText.addOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLlRegisterPhone.setVisibility(View.VISIBLE);
                } else {
                    mLlRegisterPhone.setVisibility(View.GONE);

                }
            }
        });
        phoneEditText.addTextChangedListener(textWatcher);
        bankCardEditText.addTextChangedListener(textWatcher);
        // The card field has two watchers. One re-checks the button and the other may start the
        // bank lookup.
        bankCardEditText.addTextChangedListener(checkBankCardWatcher);

        //绑定--设置键盘显示在EditView下
        NumberKeyboardManager phoneKeyboardManager = new NumberKeyboardManager(this, phoneEditText);
        phoneKeyboardManager.init();
        // Only the phone keyboard is anchored under the base line view. The card keyboard uses its
        // default placement.
        phoneKeyboardManager.setShowUnderView(mVBaseLine);

        NumberKeyboardManager bankCardKeyboardManager = new NumberKeyboardManager(this, bankCardEditText);
        bankCardKeyboardManager.init();

    }

    /**
     * Presenter callback after a bind request succeeds. The countdown restarts and the listeners
     * are reset on each call. show is skipped if the dialog is already open, so a resend does not
     * stack dialogs.
     */
    @Override
    public void onBindCardSuccess() {
        if (smsDialog == null) {
            smsDialog = new SmsVerifyCodeDialog(this).builder();
        }
        smsDialog.startCount();
        smsDialog.setOnCompleteListener(new SmsVerifyCodeDialog.OnCompleteListener() {
            @Override
            public void onComplete(BoxEditText boxEditText, String content) {
                ((BankCardPresenter) mPresenter).confirmBindProCard(content);
            }
        });
        // The number shown in the dialog has no separators, matching what was sent with bindCard.
        String phone = mXetPhoneNumber.getNonSeparatorText();
        smsDialog.setMobile(phone);
        // A resend reads the fields again when it is clicked, so any edits made since the first
        // submit are sent.
        smsDialog.setSendSmsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BankCardPresenter) mPresenter).bindCard(mTvUserName.getText().toString().trim(),
                        mXetPhoneNumber.getNonSeparatorText(),
                        mXetBankCard.getNonSeparatorText(),
                        bankGateId,
                        provinceName,
                        cityName);
            }
        });
        if (!smsDialog.isShowing()) {
            smsDialog.show();
        }
    }

    /**
     * Null data means the lookup found no bank. Only the server message is shown, and the previous
     * bank choice and button state are left as they were.
     */
    @Override
    public void showBankBindCheck(BankBindCheckResp bankBindCheckResp) {
        if (bankBindCheckResp.data != null) {
            mRlBankInfo.setVisibility(View.VISIBLE);
            mTvHintBank.setVisibility(View.GONE);
            bankName = bankBindCheckResp.data.bankName;
            bankGateId = bankBindCheckResp.data.gateId;
            mTvBankName.setText(bankBindCheckResp.data.bankName);
            Glide.with(this).load(bankBindCheckResp.data.logoUrl).into(mIvBankLogo);
            textWatcher.onTextChanged(null, 0, 0, 0);
        } else {
            ToastUtils.showLongToast(bankBindCheckResp.message);
        }
    }

    /**
     * The screen closes whether or not a URL is given. An empty URL just ends the activity.
     */
    @Override
    public void openRedirectPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            CommonWebViewActivity.start(this, url);
        }
        closeScreen();
    }

    /**
     * The list is captured as final, so a click position indexes the list passed in this call. A
     * later call sets new data and a new listener that refer to that newer list.
     */
    @Override
    public void showBankList(final List<BankListResp.DataResp> bankList) {
        if (bankListDialog == null) {
            bankListDialog = new BankListDialog(this);
        }
        bankListDialog.setData(bankList);
        bankListDialog.setCloseListener(new BankListDialog.OnCloseListener() {
            @Override
            public void onClick() {


            }
        });
        bankListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picking a bank fills the bank fields but leaves the dialog open. No dismiss is
                // called here.
                BankListResp.DataResp dataResp = bankList.get(position);
                fillBankInfo(dataResp);
            }
        });
        if (!bankListDialog.isShowing()) {
            bankListDialog.show();
        }
    }

    /**
     * If either extra is empty, both the name and the ID card are taken from AppSession, so the
     * two values always come from the same source.
     */
    @Override
    public void showAccountVerified() {
        String realName = getIntent().getStringExtra("extra_real_name");
        String idCard = getIntent().getStringExtra("extra_id_card");

        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
            realName = AppSession.getInstance().realName;
            idCard = AppSession.getInstance().idCard;
        }
        mTvUserName.setText(realName);
        mTvIdCard.setText(idCard);
        // The session mobile is shown in 3-4-4 groups. onClick later reads it back without
        // separators when the user taps the suggestion row.
        mStvSmsPhone.setPattern(new int[]{3, 4, 4});
        mStvSmsPhone.setTextToSeparate(AppSession.getInstance().mobile);
    }

    /**
     * The error is shown only inside an open SMS dialog. When no dialog is showing, the message is
     * dropped.
     */
    @Override
    public void showBindProError(String msg) {
        if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.setErrorMsg(msg);
            smsDialog.clearContent();
            smsDialog.errorAnim();
        }
    }


    @Override
    public void onAccountCheckFailed() {
        // The phone is stored without separators, the same form used for bindCard.
        AppSession.getInstance().bankMobile = mXetPhoneNumber.getNonSeparatorText();
        AppSession.getInstance().bankCardBound = true;

    }

    @Override
    public void showBankCheckError(String message) {
        ToastUtils.showLongToast(message);
    }

    protected BankCardPresenter createPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    public void dealFailure(int code, String msg) {

    }


    public void closeScreen() {
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.bind_bank_card);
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
    protected void init(Bundle savedInstanceState, View mContentView) {
        setPageStatus(65283);
        setRightText(getString(R.string.bind_card_support_bank), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.start(BindBankCardActivity.this,
                        "https://api.wallet.example/weibopay/help/support-bank");
            }
        });
        initInputFields();
        ((BankCardPresenter) mPresenter).handleAccountCheck(true, "");
    }

    /**
     * The bank row asks the presenter for a list and shows it later in showBankList, while the
     * address row opens the picker at once.
     */
    @OnClick({R.id.rl_open_bank, R.id.btn_next_step, R.id.ll_bank_address, R.id.ll_register_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_open_bank:
                ((BankCardPresenter) mPresenter).loadBankList(0, 100);
                break;

            case R.id.ll_bank_address:
                showAddressPicker();
                break;

            // Copies the session mobile digits into the phone field and hides the suggestion row.
            case R.id.ll_register_phone:
                mXetPhoneNumber.setTextToSeparate(mStvSmsPhone.getNonSeparatorText());
                mLlRegisterPhone.setVisibility(View.GONE);
                break;

            case R.id.btn_next_step:
                // The early return skips the bindCard request whenever isFastClick reports true.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                LogUtils.logMessage("bind_card");
                ((BankCardPresenter) mPresenter).bindCard(mTvUserName.getText().toString().trim(),
                        mXetPhoneNumber.getNonSeparatorText(),
                        mXetBankCard.getNonSeparatorText(),
                        bankGateId,
                        provinceName,
                        cityName);
                break;

            default:

                break;
        }
    }
}
