/*
 * Login screen that hosts the login fragments in R.id.fl_login and configures the title bar.
 * Callers open it through the static starters, which pass the optional target URI and the
 * is-from-login flag as extras. init reads the flag, sets the page status, adds
 * PasswordLoginFragment on first creation and then calls initViews, whose icon and register-text
 * behaviour depend on that flag. The back key and the left icon both go through goBack, which
 * finishes the activity.
 */
package com.zalredor.leyu.ui.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.login.contract.LoginContracts;
import com.zalredor.leyu.ui.login.presenter.LoginPresenter;
import com.zalredor.leyu.ui.login.view.fragment.PasswordLoginFragment;
import com.zalredor.leyu.ui.login.view.fragment.VerifyCodeLoginFragment;
import com.zalredor.leyu.ui.register.view.activity.RegisterPhoneActivity;

public class LoginActivity extends BaseActivity implements LoginContracts.LoginView {

    /**
     * Set from the intent in init, where the extra defaults to true. Starters that omit it
     * (startLogin, startLoginWithTarget) therefore yield true, not this initial false.
     */
    private boolean isFromLogin = false;

    public static void startLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public static void startLoginWithTarget(Activity activity, String targetUri) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("extra_target_uri", targetUri);
        activity.startActivity(intent);
    }

    public static void startLoginWithTargetAndFlag(Activity activity, String targetUri, boolean isFromLogin) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("extra_target_uri", targetUri);
        // This key must match the one read in init exactly, spaces included.
        intent.putExtra("is from Login", isFromLogin);
        activity.startActivity(intent);
    }

    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void dealFailure(int failureCode, String error) {

    }


    /**
     * Uses add, not replace, so the verify fragment stacks over the one beneath it, and the back
     * stack entry is named after the class. The back key here finishes the activity rather than
     * popping this entry.
     */
    public void showVerifyCodeFragment(String phoneNum) {
        VerifyCodeLoginFragment verifyFragment = VerifyCodeLoginFragment.newInstance(phoneNum);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.fl_login, verifyFragment)
                .addToBackStack(VerifyCodeLoginFragment.class.getSimpleName())
                .commit();
    }

    public void showPasswordLoginFragment() {
        PasswordLoginFragment passwordFragment = PasswordLoginFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.fl_login, passwordFragment)
                .addToBackStack(PasswordLoginFragment.class.getSimpleName())
                .commit();
    }

    public void initViews() {
        // The icon choice depends on isFromLogin, so initViews must run after init has read the
        // extra.
        if (isFromLogin) {
            mLeftIcon.setImageResource(R.drawable.icon_login_back);
        } else {
            mLeftIcon.setImageResource(R.drawable.black_back);
        }
        mLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        mPartLine.setVisibility(View.GONE);
        mTvRightText.setText(getString(R.string.leyu_register));
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the flag set, the register text opens RegisterPhoneActivity; without it,
                // the text simply finishes this screen.
                if (isFromLogin) {
                    RegisterPhoneActivity.start(LoginActivity.this, true);
                } else {
                    finish();
                }
            }
        });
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
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState, View parentView) {
        isFromLogin = getIntent().getBooleanExtra("is from Login", true);
        setPageStatus(65283);
        // After recreation the fragment manager restores the fragments already added, so adding
        // only on first creation avoids a duplicate PasswordLoginFragment.
        if (savedInstanceState == null) {
            showPasswordLoginFragment();
        }
        initViews();
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }


    // 系统按键相关
    @Override
    protected void goBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // Consumes the back key and finishes through goBack, so super never sees it and
            // back-stack fragments are not popped one by one.
            case KeyEvent.KEYCODE_BACK:
                goBack();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
