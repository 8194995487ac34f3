/*
 * Swaps the system soft keyboard for a NumberKeyboardView on one EditText. init must run once
 * first: it adds the keyboard, hidden, to the bottom of the activity's content frame and hooks
 * focus and click on the field. show hides the soft input and reveals the keyboard, and can shift
 * the page up for an anchor view. hide, also reached through the keyboard's finish and hide keys,
 * conceals the keyboard and resets the page shift. showDecimalPointKey also needs init to have
 * run, because it reads mKeyboardView.
 */
package com.zalredor.leyu.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.CopyPasteEditText;

/**
 * 给页面上的输入框换用数字键盘：输入框获得焦点或被点击时，键盘从页面底部出现，失去焦点、完成或收起时隐藏。
 * The keyboard is added to the activity's content frame, over the page.
 */
public class NumberKeyboardManager implements NumberKeyboardView.IOnFunctionListener {

    private final Activity mActivity;
    private final EditText mEditText;
    /**
     * Null until init runs.
     */
    private NumberKeyboardView mKeyboardView;
    /**
     * When set, the page is moved up while the keyboard shows, so this view stays just above it.
     */
    private View mShowUnderView;

    public NumberKeyboardManager(Activity activity, EditText editText) {
        this.mActivity = activity;
        this.mEditText = editText;
    }

    public void init() {
        mKeyboardView = new NumberKeyboardView(mActivity);
        mKeyboardView.bindEditText(mActivity, mEditText);
        mKeyboardView.setOnFunctionListener(this);
        mKeyboardView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Gravity BOTTOM inside the content frame places the keyboard over the lower part of the
        // page instead of resizing the page.
        getContentFrame().addView(mKeyboardView, params);

        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    show();
                } else {
                    hide();
                }
            }
        };
        // A CopyPasteEditText (inside XEditText) hands focus changes on to the listeners added to
        // it; setting another listener would cut them off.
        if (mEditText instanceof CopyPasteEditText) {
            ((CopyPasteEditText) mEditText).addOnFocusChangeListener(focusListener);
        } else {
            mEditText.setOnFocusChangeListener(focusListener);
        }
        // A click shows the keyboard even when the field already has focus, a case where no focus
        // change fires.
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }

    public void setShowUnderView(View view) {
        mShowUnderView = view;
    }

    public void showDecimalPointKey() {
        mKeyboardView.findViewById(R.id.tv_point).setVisibility(View.VISIBLE);
    }

    private ViewGroup getContentFrame() {
        return mActivity.findViewById(android.R.id.content);
    }

    private void show() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The system soft input is hidden first so only the number keyboard appears.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        mKeyboardView.setVisibility(View.VISIBLE);
        // Moving the keyboard to the last child draws it above any view added to the frame later.
        mKeyboardView.bringToFront();
        if (mShowUnderView != null) {
            // Posted so the keyboard has been laid out and its top is known.
            mKeyboardView.post(new Runnable() {
                @Override
                public void run() {
                    movePage();
                }
            });
        }
    }

    private void hide() {
        mKeyboardView.setVisibility(View.GONE);
        View page = getPage();
        if (page != null) {
            page.setTranslationY(0);
        }
    }

    /**
     * Moves the page up by as much as the keyboard covers of mShowUnderView, never down.
     */
    private void movePage() {
        View page = getPage();
        if (page == null || mKeyboardView.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] anchor = new int[2];
        mShowUnderView.getLocationInWindow(anchor);
        int[] keyboard = new int[2];
        mKeyboardView.getLocationInWindow(keyboard);
        // The current translation is subtracted so the result does not depend on an earlier shift.
        // For example, an anchor at 900 with the page at -100 is really at 1000; with a height of
        // 50 its bottom is 1050, the keyboard top is 1000, so the overlap is 50 and the page moves
        // to -50.
        int overlap = anchor[1] - (int) page.getTranslationY() + mShowUnderView.getHeight() - keyboard[1];
        page.setTranslationY(overlap > 0 ? -overlap : 0);
    }

    /**
     * The page is the first child of the content frame, the activity's own layout.
     */
    private View getPage() {
        ViewGroup content = getContentFrame();
        View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        // Returns null when the keyboard is the frame's only child, so the keyboard itself is
        // never moved.
        return page == mKeyboardView ? null : page;
    }

    @Override
    public void onFinishKeyEvent() {
        // Clearing focus lets a later tap give the field focus again; hide also runs directly
        // here, whether or not the focus listener fires.
        mEditText.clearFocus();
        hide();
    }

    @Override
    public void onHideKeyEvent() {
        mEditText.clearFocus();
        hide();
    }
}
