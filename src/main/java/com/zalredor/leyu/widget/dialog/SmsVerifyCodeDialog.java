/*
 * Runs a dialog in which the user enters an SMS verification code on a number keyboard built into
 * the dialog, next to a resend button driven by a countdown timer. builder() must run first. It
 * inflates the layout, registers this object as the click, completion and keyboard-function
 * listener, and creates the Dialog and the timer. show(), setMobile, setSendSmsClickListener,
 * startCount and stopCount all use fields that builder() sets. When the keyboard is hidden or
 * raised, computeDialogPosition animates the card's top margin while keyboardHide and onClick
 * slide the keyboard frame, so the card stays centred in the space left above the keyboard. A
 * finished code goes to the OnCompleteListener, which must be set before the input completes.
 */
package com.zalredor.leyu.widget.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;
import com.zalredor.leyu.helper.ResendCodeTimer;
import com.zalredor.leyu.widget.BoxEditText;
import com.zalredor.leyu.widget.SeparateTextView;
import com.zalredor.leyu.widget.keyboard.NumberKeyboardView;

/**
 * 短信验证码的弹框
 */
public class SmsVerifyCodeDialog implements View.OnClickListener, BoxEditText.OnCompleteListener, NumberKeyboardView.IOnFunctionListener {

    private Activity mContext;
    private Dialog mDialog;
    private ScrollView mScrollView;
    private LinearLayout mLlDialog;
    private ImageView mIvClose;
    private BoxEditText mBetVertifyCode;
    private Button mBtnSend;
    private SeparateTextView mStvMobile;
    /**
     * 错误文字提示
     */
    private TextView mTvErrorMsg;
    private FrameLayout mFlKeyBoard;
    private NumberKeyboardView mVKeyboard;
    private ResendCodeTimer mCountDownHelper;

    private OnCompleteListener mOnCompleteListener;

    public SmsVerifyCodeDialog(Activity context) {
        mContext = context;
    }

    /**
     * Posted to the scroll view so the heights are read after layout. The card gets a fixed width
     * of 80% of the screen and is centred horizontally, and only its top margin is animated over
     * 300 ms.
     */
    private void computeDialogPosition(boolean isShow) {
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                final RelativeLayout.LayoutParams sVLayoutParams = new
                        RelativeLayout.LayoutParams((int) (DisplayUtils.getScreenWidth(mContext) * 0.8),
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                sVLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // show centres the card in the space above the keyboard, and hide centres it in
                // the whole screen. For example, with a screen height of 2000, a keyboard of 600
                // and a card of 400: show = (2000-600-400)/2 = 500 and hide = (2000-400)/2 = 800.
                int show = (DisplayUtils.getScreenHeight(mContext) - mFlKeyBoard.getHeight() - mScrollView.getHeight()) / 2;
                int hide = (DisplayUtils.getScreenHeight(mContext) - mScrollView.getHeight()) / 2;

                RelativeLayout.LayoutParams sVparams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                //如果是展示，并且已经完成位移操作，则不再处理
                if (!isShow || sVparams.topMargin != show) {
                    // The animation always starts at the opposite end value, not at the current
                    // margin. A hide request always runs, even if the card is already at the hide
                    // offset.
                    ValueAnimator animator = isShow ? ValueAnimator.ofFloat(hide, show) : ValueAnimator.ofFloat(show, hide);
                    animator.setDuration(300);
                    animator.setInterpolator(new AccelerateInterpolator());
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Every frame writes into the same new params object and sets it
                            // again, which replaces the scroll view's original params. That is why
                            // the next call reads topMargin back from getLayoutParams.
                            sVLayoutParams.setMargins(0, (int) ((float) (animation.getAnimatedValue())), 0, 0);
                            mScrollView.setLayoutParams(sVLayoutParams);
                        }
                    });
                    animator.start();
                }
            }
        });

    }

    /**
     * Inflates with no parent, so the root's size is set by hand below. The method returns this so
     * that calls can be chained.
     */
    public SmsVerifyCodeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sms_verify_code, null);

        RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
        mScrollView = view.findViewById(R.id.sv_dialog);
        mLlDialog = view.findViewById(R.id.ll_dialog);
        mFlKeyBoard = view.findViewById(R.id.fl_keyboard);
        mVKeyboard = view.findViewById(R.id.v_keyboard);
        // 获取自定义Dialog布局中的控件
        mIvClose = rlRoot.findViewById(R.id.iv_close);
        mBetVertifyCode = rlRoot.findViewById(R.id.bet_vertify_code);
        mBtnSend = rlRoot.findViewById(R.id.btn_send);
        mStvMobile = rlRoot.findViewById(R.id.stv_sms_phone);
        mTvErrorMsg = rlRoot.findViewById(R.id.tv_error_msg);

        // Key presses on the custom keyboard go into the box's inner EditText, whose completion is
        // reported through onComplete.
        mVKeyboard.bindEditText(mContext, mBetVertifyCode.getEditText());
        // Grouping pattern used when setMobile displays the phone number.
        mStvMobile.setPattern(new int[]{3, 4, 4});

        mIvClose.setOnClickListener(this);
        mFlKeyBoard.setOnClickListener(this);
        mBetVertifyCode.setOnCompleteListerner(this);
        mLlDialog.setOnClickListener(this);
        mVKeyboard.setOnFunctionListener(this);

        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        mDialog.setContentView(view);
        // Starts the card in the keyboard-visible position, matching the keyboard frame's
        // untranslated start.
        computeDialogPosition(true);
        // 调整手机验证码整体控件长宽
        rlRoot.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(mContext),
                ViewGroup.LayoutParams.MATCH_PARENT));

        initCountDown();
        return this;
    }

    private void initCountDown() {
        // Each builder call inflates a new send button, so the timer is made again for it and
        // an earlier one is stopped.
        if (mCountDownHelper != null) {
            mCountDownHelper.cancel();
        }
        // Builds the timer on the button inflated just above, so it must follow the findViewById
        // calls.
        mCountDownHelper = new ResendCodeTimer(mContext, mBtnSend, 60, 1);
        mCountDownHelper.resetWithText(mContext.getString(R.string.get_sms_code), R.color.white);
        mCountDownHelper.setOnFinishListener(new ResendCodeTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                // When the countdown ends, the button shows the retry text instead of the initial
                // "get code" text.
                mBtnSend.setText(mContext.getString(R.string.get_msm_code_retry));
                mBtnSend.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        });
    }

    /**
     * 清空已输入的短信验证码
     */
    public void clearContent() {
        mBetVertifyCode.getEditText().setText("");
    }

    /**
     * 短信验证码的弹框的隐藏操作
     */
    public void closeDialog() {
        // The error text is cleared only when a showing dialog is dismissed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mTvErrorMsg.setText("");
        }
    }

    /**
     * 短信验证码的错误操作
     */
    public void errorAnim() {
        mBetVertifyCode.exeErrorAnim();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                closeDialog();
                break;
            // Tapping the card brings the keyboard back: the card moves to the show offset and the
            // keyboard's translation returns to 0. This undoes keyboardHide.
            case R.id.ll_dialog:
                computeDialogPosition(true);
                mFlKeyBoard.animate().translationY(0).setDuration(300).setInterpolator(new AccelerateInterpolator())
                        .start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(String inputStr) {
        // The listener is a precondition. Finishing the input without one throws instead of
        // silently dropping the code.
        if (mOnCompleteListener == null) {
            throw new NullPointerException("mOnCompleteListener can not null!");
        }
        mOnCompleteListener.onComplete(mBetVertifyCode, inputStr);
    }

    @Override
    public void onFinishKeyEvent() {
        keyboardHide();
    }

    @Override
    public void onHideKeyEvent() {
        keyboardHide();
    }

    /**
     * Slides the keyboard down by its own height while the card animates to the full-screen
     * centre. Both animations last 300 ms with the same interpolator, so they move together.
     */
    private void keyboardHide() {
        computeDialogPosition(false);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mFlKeyBoard, "translationY", 0,
                mFlKeyBoard.getHeight());
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) (animation.getAnimatedValue());
                if (value == mFlKeyBoard.getHeight()) {
                    animator.cancel();
                }
            }
        });
        animator.start();
    }

    /**
     * 设置错误提示
     * @param errorMsg 提示文字
     */
    public void setErrorMsg(String errorMsg) {
        mTvErrorMsg.setText(errorMsg);
    }

    /**
     * 需要展示的手机号
     * @param mobilePhone mobile
     */
    public void setMobile(String mobilePhone) {
        mStvMobile.setTextToSeparate(mobilePhone);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    /**
     * 发送短信验证码按钮的点击事件
     * @param onClickListener   click
     */
    public void setSendSmsClickListener(final View.OnClickListener onClickListener) {
        // The listener must be non-null, because it is called on every tap. The countdown does not
        // start by itself, so the caller decides when to call startCount.
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });
    }

    public void show() {
        // mDialog is created only in builder(), so that method must run first.
        mDialog.show();
    }

    public void startCount() {
        mCountDownHelper.start();
    }

    public void stopCount() {
        // Stops the countdown by resetting the button to the retry text in white.
        mCountDownHelper.resetWithText("重新获取", R.color.white);
    }

    /**
     * Receives the box itself along with the text, so the handler can, for example, clear it or
     * play errorAnim on a wrong code.
     */
    public interface OnCompleteListener {
        void onComplete(BoxEditText box, String inputStr);
    }
}
