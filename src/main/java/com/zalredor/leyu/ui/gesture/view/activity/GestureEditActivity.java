/*
 * Screen for setting a gesture password by drawing the same pattern twice. A GestureView placed in
 * the container reports each finished pattern, and patterns shorter than four characters are
 * rejected. The first valid pattern is kept in firstGesture and shown in the LockIndicator, and
 * the next one is compared with it. A match is saved through SpUtil under
 * le_yu_gesture_password_code, the key GestureSetActivity reads and removes. A mismatch shakes a
 * tip and waits for another confirming pattern, and the draw-again button returns to the first
 * step.
 */
package com.zalredor.leyu.ui.gesture.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.gesture.contract.GestureEditContract;
import com.zalredor.leyu.ui.gesture.presenter.GestureEditPresenter;
import com.zalredor.leyu.ui.gesture.widget.GestureListener;
import com.zalredor.leyu.ui.gesture.widget.GestureView;
import com.zalredor.leyu.ui.gesture.widget.LockIndicator;
import com.zalredor.leyu.util.SpUtil;
import com.zalredor.leyu.util.ToastUtils;

public class GestureEditActivity extends BaseActivity implements GestureEditContract.GestureEditViewContract {

    @BindView(R.id.tv_set_gesture_desc)
    TextView mTvSetGestureDesc;
    @BindView(R.id.lock_indicator)
    LockIndicator mLockIndicator;
    @BindView(R.id.tv_gesture_tips)
    TextView mTvGestureTips;
    @BindView(R.id.fl_gesture_container)
    FrameLayout mFlGestureContainer;
    @BindView(R.id.tv_draw_again)
    TextView mTvDrawAgain;
    //上一次绘制的图案
    private String firstGesture;
    /**
     * Created in initGestureView; checkGestureValid also clears it, so it must exist before any
     * pattern arrives.
     */
    private GestureView gestureView;
    /**
     * True until a valid first pattern is drawn; after that, every valid pattern is treated as the
     * confirmation until resetGesture sets it back.
     */
    private boolean isFirstStep = true;

    private void setIndicatorPath(String path) {
        mLockIndicator.setPath(path);
    }

    /**
     * 初始化手势绘制区域
     */
    private void initGestureView() {

        //密码设置规则：至少4个点
        gestureView = new GestureView(this, false, "", new GestureListener.Callback() {

            @Override
            public void onGestureStart() {
            }

            @Override
            public void onGestureFinish(String gesture) {

                //检查手势的有效性
                if (!checkGestureValid(gesture)) {
                    // An invalid pattern returns before isFirstStep changes, so the user stays on
                    // the same step.
                    return;
                }

                mTvGestureTips.setText("");//重新绘制时，清空提示文字

                if (isFirstStep) { //第一次绘制

                    firstGesture = gesture;
                    setIndicatorPath(gesture);
                    // The first pattern is cleared from the drawing area at once and stays visible
                    // only in the indicator.
                    gestureView.clearAfter(0);
                    mTvSetGestureDesc.setText(R.string.member_gesture_second_desc);
                    mTvDrawAgain.setVisibility(View.VISIBLE);

                } else { //第二次绘制
                    if (gesture.equals(firstGesture)) {//手势1和手势2相同则将值保存到sp中
                        SpUtil.putString(GestureEditActivity.this, "le_yu_gesture_password_code", gesture);
                        ToastUtils.showToast(GestureEditActivity.this, "手势密码设置成功");
                        gestureView.clearAfter(0);
                        setIndicatorPath("");
                    } else {//手势不一致清除手势
                        mTvGestureTips.setText(R.string.member_gesture_not_same_first);
                        Animation shake = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
                        mTvGestureTips.setVisibility(View.VISIBLE);
                        mTvGestureTips.startAnimation(shake);
                        // The mismatched drawing is cleared with 1300 instead of the 0 used
                        // everywhere else.
                        gestureView.clearAfter(1300);
                    }
                }
                // Runs after both steps. After a mismatch the next valid pattern is again checked
                // against firstGesture: for example, first 1235 then 1236 fails, and a later 1235
                // saves.
                isFirstStep = false;
            }

            @Override
            public void onGestureEnd() {
            }

        });
        gestureView.setParentView(mFlGestureContainer);
        setIndicatorPath("");
    }

    /**
     * Null, empty or three-character input such as 123 gets the shaking rule tip and an immediate
     * clear; 1235 passes. The test counts the characters of the string GestureView delivers.
     */
    private boolean checkGestureValid(String gesture) {
        boolean isValid = false;
        if (TextUtils.isEmpty(gesture) || gesture.length() < 4) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            mTvGestureTips.startAnimation(shake);
            mTvGestureTips.setVisibility(View.VISIBLE);
            mTvGestureTips.setText(R.string.member_gesture_rule_desc);
            gestureView.clearAfter(0);
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * firstGesture is not cleared here; because isFirstStep is true again, the next valid pattern
     * overwrites it.
     */
    private void resetGesture() {
        mTvDrawAgain.setVisibility(View.GONE);
        mTvSetGestureDesc.setText(R.string.member_gesture_first_desc);
        mTvGestureTips.setText("");
        isFirstStep = true;
        setIndicatorPath("");
    }

    protected GestureEditPresenter createPresenter() {
        return new GestureEditPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_gesture_edit;
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getTitleLayout() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setPageStatus(65283);
        // Both views are read from contentView before initGestureView, which places the
        // GestureView in the container and clears the indicator.
        mLockIndicator = contentView.findViewById(R.id.lock_indicator);
        mFlGestureContainer = contentView.findViewById(R.id.fl_gesture_container);
        initGestureView();
    }

    @OnClick({R.id.tv_pass, R.id.tv_draw_again})
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_pass closes the screen without storing anything.
            case R.id.tv_pass:
                finish();
                break;
            case R.id.tv_draw_again:
                resetGesture();
                break;
        }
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
