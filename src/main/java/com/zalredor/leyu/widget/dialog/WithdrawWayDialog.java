/*
 * Shows a bottom sheet with a wheel offering a common or a quick withdrawal way and reports the
 * choice with a cancel flag. show() resets the flag, shows the window and slides the content up.
 * Every dismiss() call that is not ignored slides the content down, and only when that animation
 * ends does it really dismiss and call the listener. The first show() triggers onCreate, which
 * creates the views, so setSelectedWithdrawWayListener and setWithdrawWay must come after it. The
 * selected way is held in mWithdrawWay, which the wheel callback and setWithdrawWay both write.
 */
package com.zalredor.leyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.widget.WheelView;

import java.util.ArrayList;

public class WithdrawWayDialog extends Dialog implements View.OnClickListener {

    /**
     * The values match the order setWithdrawWay fills the wheel in: common at position 0, quick at
     * position 1.
     */
    public static final int WITHDRAW_WAY_COMMON = 0;
    public static final int WITHDRAW_WAY_QUICK = 1;
    private static final int ANIMATION_DURATION = 200;

    /**
     * Set to true on each show, and only the two buttons change it, so any other dismissal reports
     * a cancel.
     */
    private boolean mIsCancel = true;
    /**
     * True only while the hide animation runs. dismiss() ignores calls in that window, so a second
     * tap does not restart the animation or report twice.
     */
    private boolean mIsAnimating = false;

    private View mContentView;
    private WheelView mWheelView;
    private ArrayList<String> mDatas;
    private ISelectedWithdrawWayListener mSelectedWithdrawWayListener;
    private int mWithdrawWay;

    public WithdrawWayDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog_style);
    }

    /**
     * Moves the content down by its own height while fading it out over 200 ms. fillAfter keeps it
     * hidden until the window goes away.
     */
    private void animateDown() {
        if (mContentView != null) {
            TranslateAnimation transAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);

            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(transAnim);
            animationSet.addAnimation(alphaAnimation);

            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(ANIMATION_DURATION);
            animationSet.setFillAfter(true);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mIsAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsAnimating = false;
                    mContentView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Calls the superclass so the animated override is not entered
                                // again. The listener runs after the window is gone, and it gets
                                // the last selection even when mIsCancel is true.
                                WithdrawWayDialog.super.dismiss();
                                if (mSelectedWithdrawWayListener != null) {
                                    mSelectedWithdrawWayListener.selectedWithdrawWay(mWithdrawWay, mIsCancel);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mContentView.startAnimation(animationSet);
        }
    }

    /**
     * The reverse of animateDown: the content rises from one content-height below and fades in
     * over the same 200 ms.
     */
    private void animateUp() {
        if (mContentView != null) {
            TranslateAnimation transAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);

            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(transAnim);
            animationSet.addAnimation(alphaAnimation);

            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(ANIMATION_DURATION);
            animationSet.setFillAfter(true);

            mContentView.startAnimation(animationSet);
        }
    }

    @Override
    public void dismiss() {
        // Any dismiss() call made outside the hide animation goes through the animation first, so
        // the real dismissal always comes later.
        if (!mIsAnimating) {
            animateDown();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The flag is set before dismiss() so that the listener, called after the
                // animation, reads the right value.
                mIsCancel = true;
                dismiss();
                break;
            case R.id.tv_select:
                mIsCancel = false;
                dismiss();
                break;

            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after onCreate, which the first show() triggers. setSelectedWithdrawWayListener
        // and setWithdrawWay use mWheelView, so they must be called after that.
        mContentView = AppContextUtils.inflateLayout(R.layout.dialog_withdraw_way);
        // The views are inflated through a helper rather than this dialog's own inflater.
        mWheelView = mContentView.findViewById(R.id.wheel_view);
        //取消
        mContentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        //确定
        mContentView.findViewById(R.id.tv_select).setOnClickListener(this);

        setContentView(mContentView);
        if (getWindow() != null) {
            // Removing the decor padding lets the content reach the window edges.
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            int screenWidth = DisplayUtils.getScreenWidth(getContext());
            int screenHeight = DisplayUtils.getScreenHeight(getContext());
            // Width is the shorter screen side, so landscape does not stretch the sheet. For
            // example, 1080x2340 gives 1080, and 2340x1080 also gives 1080.
            layoutParams.width = screenWidth >= screenHeight ? screenHeight : screenWidth;
            getWindow().setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(false);
    }

    public void setSelectedWithdrawWayListener(ISelectedWithdrawWayListener listener) {
        this.mSelectedWithdrawWayListener = listener;
        // The wheel callback is attached only here, so without this call mWithdrawWay changes only
        // through setWithdrawWay. Each selection stores the reported index minus one, so an index
        // of 2 gives 1, the quick way.
        mWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                mWithdrawWay = selectedIndex - 1;
            }
        });
    }

    public void setWithdrawWay(int withdrawWayType, String quickWithdrawTime) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // The list is reused and refilled on each call, so repeated calls do not pile up entries.
        // The quick entry shows the given time inside its formatted text.
        mDatas.clear();
        mDatas.add(getContext().getString(R.string.withdraw_way_common));
        mDatas.add(String.format(getContext().getString(R.string.withdraw_way_quick), quickWithdrawTime));
        mWheelView.setItems(mDatas);
        mWheelView.setSeletion(withdrawWayType);
        // This keeps the reported way correct even if the user confirms without moving the wheel.
        mWithdrawWay = withdrawWayType;
    }

    @Override
    public void show() {
        // animateUp must follow super.show(), because on the first show mContentView exists only
        // after onCreate has run.
        mIsCancel = true;
        super.show();
        animateUp();
    }

    public interface ISelectedWithdrawWayListener {
        void selectedWithdrawWay(int withdrawWay, boolean isCancel);
    }
}
