/*
 * Settings screen with a switch for the gesture password; its checked state reflects whether a
 * code is stored under le_yu_gesture_password_code. Turning the switch on opens
 * GestureEditActivity and turning it off deletes the stored code. The update row opens the editor
 * directly, and the switch state is read from storage only in init.
 */
package com.zalredor.leyu.ui.gesture.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.gesture.contract.GestureSetContract;
import com.zalredor.leyu.ui.gesture.presenter.GestureSetPresenter;
import com.zalredor.leyu.util.SpUtil;

public class GestureSetActivity extends BaseActivity implements GestureSetContract.GestureSetViewContract {

    @BindView(R.id.switch_gesture_password)
    Switch mSwitchGesture;


    private void initSwitchState() {
        // The listener is detached while the state is set from storage; otherwise setChecked(true)
        // would launch the editor and setChecked(false) would delete the code. It is attached
        // again afterwards.
        mSwitchGesture.setOnCheckedChangeListener(null);
        // Any non-empty stored code counts as enabled; a missing or empty value leaves the switch
        // off.
        if (!TextUtils.isEmpty(SpUtil.getString(this, "le_yu_gesture_password_code"))) {
            mSwitchGesture.setChecked(true);
        } else {
            mSwitchGesture.setChecked(false);
        }
        setSwitchListener();
    }

    private void setSwitchListener() {
        mSwitchGesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The switch stays checked when the editor opens, whether or not a code is saved
                // there.
                if (isChecked) {
                    //跳转到设置手势页面
                    startActivity(new Intent(GestureSetActivity.this, GestureEditActivity.class));
                } else {
                    SpUtil.remove(GestureSetActivity.this, "le_yu_gesture_password_code");
                }
            }
        });
    }


    protected GestureSetPresenter createPresenter() {
        return new GestureSetPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return "手势密码";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_gesture_set;
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setPageStatus(65283);
        initSwitchState();
    }

    @OnClick(R.id.rl_update_gesture)
    public void onClick() {
        startActivity(new Intent(this, GestureEditActivity.class));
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
    public void dealFailure(int errorCode, String message) {

    }
}
