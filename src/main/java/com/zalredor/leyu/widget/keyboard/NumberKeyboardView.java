/*
 * An on-screen digit keyboard that edits a bound EditText directly. The constructor inflates the
 * key layout into this frame, bindEditText picks the target field and keeps the system keyboard
 * closed, and onClick sends each key to its handler. Digit, point and delete keys change the
 * field's Editable at its cursor, while the finish and hide keys only notify the listener. Until
 * bindEditText runs, the editing keys do nothing.
 */
package com.zalredor.leyu.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalredor.leyu.R;

/**
 * 数字键盘：按键输入到 bindEditText 绑定的输入框，完成和收起键交给 IOnFunctionListener。
 * The keys come from R.layout.layout_number_keyboard and are bound by NumberKeyboardView_ViewBinding.
 * The decimal point key is hidden unless the owner makes it visible.
 */
public class NumberKeyboardView extends FrameLayout {

    /**
     * Target of every editing key. It is null until bindEditText runs, and insertText and
     * deleteChar return early while it is null.
     */
    private EditText mEditText;
    private IOnFunctionListener mOnFunctionListener;

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_number_keyboard, this);
        new NumberKeyboardView_ViewBinding(this);
    }

    /**
     * Keys go into editText from now on, and the system keyboard no longer opens for it.
     */
    public void bindEditText(Activity activity, EditText editText) {
        mEditText = editText;
        // This mode applies to the whole window, so every field of the activity starts with the
        // system keyboard hidden, not just editText.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // setShowSoftInputOnFocus is public only from API 21. On older devices, only the window's
        // soft-input mode keeps the system keyboard away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        }
    }

    public void setOnFunctionListener(IOnFunctionListener listener) {
        mOnFunctionListener = listener;
    }

    /**
     * Dispatches by view id. Any id not listed falls to the default branch, which casts the view
     * to TextView and inserts its label, so a new non-digit key needs its own case.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                if (mOnFunctionListener != null) {
                    mOnFunctionListener.onFinishKeyEvent();
                }
                break;
            case R.id.ll_hide_keyboard:
                if (mOnFunctionListener != null) {
                    mOnFunctionListener.onHideKeyEvent();
                }
                break;
            case R.id.ll_delete:
                deleteChar();
                break;
            case R.id.tv_point:
                // Only one decimal point per number.
                if (mEditText != null && !mEditText.getText().toString().contains(".")) {
                    insertText(".");
                }
                break;
            default:
                // Every other key is a digit key; its label is the digit.
                insertText(((TextView) view).getText().toString());
                break;
        }
    }

    /**
     * Inserts at the selection start and keeps any selection rather than replacing it.
     * getSelectionStart is -1 when there is no cursor, and then the text is appended. Example:
     * field "12" with the cursor at 1 and key "5" gives "152".
     */
    private void insertText(String text) {
        if (mEditText == null) {
            return;
        }
        Editable editable = mEditText.getText();
        int start = mEditText.getSelectionStart();
        if (start < 0 || start > editable.length()) {
            editable.append(text);
        } else {
            editable.insert(start, text);
        }
    }

    /**
     * Removes the selected range if there is one, otherwise the character before the cursor. min
     * and max handle a selection whose start lies after its end. Example: "123" with the cursor at
     * 3 becomes "12"; with the cursor at 0 nothing is deleted.
     */
    private void deleteChar() {
        if (mEditText == null) {
            return;
        }
        Editable editable = mEditText.getText();
        int start = mEditText.getSelectionStart();
        int end = mEditText.getSelectionEnd();
        // With no valid cursor, it acts as if the cursor sits at the end, so the last character is
        // deleted.
        if (start < 0 || start > editable.length()) {
            start = end = editable.length();
        }
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }

    public interface IOnFunctionListener {
        /**
         * 完成键
         */
        void onFinishKeyEvent();

        /**
         * 收起键盘
         */
        void onHideKeyEvent();
    }
}
