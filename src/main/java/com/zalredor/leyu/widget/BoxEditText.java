/*
 * Builds a row of square TextView boxes behind a hidden EditText, whose TextWatcher copies each
 * character into its box and calls the complete listener once every box is filled. Input arrives
 * only through getEditText, and the length filter keeps the text no longer than the box count,
 * which the watcher relies on.
 */
package com.zalredor.leyu.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;

/**
 * 方格验证码输入框：每个字符占一格，输满后回调 onComplete。
 * The number of boxes is the android:maxLength of the layout tag (4 when it is not given). Text
 * goes into the hidden EditText from getEditText (the dialogs bind their number keyboard to it);
 * the boxes only show it.
 */
public class BoxEditText extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private EditText mEditText;
    private TextView[] mBoxes;
    private OnCompleteListener mOnCompleteListener;

    public BoxEditText(Context context) {
        this(context, null);
    }

    public BoxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:maxLength from the tag, e.g. maxLength 6 gives six boxes and a
        // six-character limit; creation in code with no attributes gets 4.
        int count = attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4);
        init(count);
    }

    private void init(int count) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        mEditText = new EditText(getContext());
        // The filter keeps the text from outgrowing the boxes, so the completion check below can
        // compare lengths with ==.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        // The EditText takes no space and no touches, so taps reach this view's own click
        // listener.
        mEditText.setFocusable(false);
        mEditText.setVisibility(GONE);
        addView(mEditText);

        // Each box is 40dp square with 4dp on both sides, so four boxes span 192dp.
        int boxSize = DisplayUtils.dp2pxWithContext(getContext(), 40);
        int margin = DisplayUtils.dp2pxWithContext(getContext(), 4);
        mBoxes = new TextView[count];
        for (int i = 0; i < count; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(getResources().getColor(R.color.color_333333));
            // Each box gets its own drawable: a white fill with a 1dp border.
            GradientDrawable background = new GradientDrawable();
            background.setColor(getResources().getColor(R.color.white));
            background.setStroke(DisplayUtils.dp2pxWithContext(getContext(), 1), getResources().getColor(R.color.color_dddddd));
            box.setBackground(background);
            LayoutParams params = new LayoutParams(boxSize, boxSize);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            mBoxes[i] = box;
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten on each change, e.g. "12" with four boxes shows 1, 2 and
                // two blanks, so deletions clear boxes too.
                for (int i = 0; i < mBoxes.length; i++) {
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Fires each time the last box gets filled.
                if (s.length() == mBoxes.length && mOnCompleteListener != null) {
                    mOnCompleteListener.onComplete(s.toString());
                }
            }
        });
    }

    /**
     * Callers type into and delete from this EditText; it is the only place the text lives.
     */
    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Replaces any earlier listener; null stops completion callbacks.
     */
    public void setOnCompleteListerner(OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    /**
     * 输入错误时抖动
     */
    public void exeErrorAnim() {
        // Plays the shake animation on the whole row and leaves the text as it is.
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
    }

    public interface OnCompleteListener {
        /**
         * inputStr is the full text, exactly as many characters as there are boxes.
         */
        void onComplete(String inputStr);
    }
}
