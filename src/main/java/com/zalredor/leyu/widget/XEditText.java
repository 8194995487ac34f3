/*
 * Wraps a CopyPasteEditText inflated from layout_x_edittext together with a clear button, an
 * optional left icon and a show-password checkbox. The constructor reads the xet_* attributes into
 * fields, then initView wires the listeners and applies those fields to the child views; the
 * public setters later change one field and push it to the child. Once setPattern has supplied
 * group sizes, MyTextWatcher adds a separator when typing reaches a group boundary and removes a
 * character when deleting back to one. The watcher and the focus listener both show or hide the
 * clear button, and the watcher also swaps between the hint size and the text size.
 */
package com.zalredor.leyu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalredor.leyu.R;

public class XEditText extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final int[] DEFAULT_PATTERN = new int[]{3, 4, 4};
    private static final String SPACE = " ";

    private String mText;
    private int mEditextColor;
    private int mHintEditTextColor;
    private int mEditTextMaxLines;
    private float mEditTextSize;
    private Drawable mLeftIconDrawable;
    private float mHintEditTextSize;
    private String mHintText;
    private int mMaxLength;
    private CheckBox mCbIsShowPw;
    /**
     * Text length just before each edit, saved by beforeTextChanged so afterTextChanged can tell
     * typing from deleting.
     */
    private int mPreLength;
    private CopyPasteEditText mEditText;
    private MyTextWatcher mTextWatcher;
    private ImageView mIvClear;
    private ImageView mIvLeftIcon;
    /**
     * Empty until setPattern runs, so until then the watcher's loop does nothing and no separators
     * are inserted.
     */
    private int[] mPattern = new int[]{};
    /**
     * Total length, separators included, at which each group ends; filled by setPattern.
     */
    private int[] mIntervals;
    private String mSeparator = SPACE;
    private int mInputType;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults when attributes are absent: one line, black text and hint, TYPE_CLASS_TEXT, 100
        // characters, and 14 for both sizes. getDimension returns pixels and the sizes are applied
        // as COMPLEX_UNIT_PX, so the default 14 means 14 pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XEditText, defStyleAttr, 0);
        if (typedArray != null) {
            mEditTextMaxLines = typedArray.getInt(R.styleable.XEditText_xet_maxLines, 1);
            mEditextColor = typedArray.getColor(R.styleable.XEditText_xet_textColor, Color.BLACK);
            mHintEditTextColor = typedArray.getColor(R.styleable.XEditText_xet_hintTextColor, Color.BLACK);
            mInputType = typedArray.getInt(R.styleable.XEditText_xet_inputType, InputType.TYPE_CLASS_TEXT);
            mMaxLength = typedArray.getInt(R.styleable.XEditText_xet_maxLength, 100);
            mEditTextSize = typedArray.getDimension(R.styleable.XEditText_xet_textSize, 14);
            mHintEditTextSize = typedArray.getDimension(R.styleable.XEditText_xet_hintTextSize, 14);
            mHintText = typedArray.getString(R.styleable.XEditText_xet_hint);
            mLeftIconDrawable = typedArray.getDrawable(R.styleable.XEditText_xet_leftIcon);

            typedArray.recycle();
        }
        initView();
    }

    private void initView() {

        // With attachToRoot true, the children are added under this LinearLayout and the returned
        // view is this object.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_x_edittext, this, true);

        mEditText = view.findViewById(R.id.et_text);
        mIvClear = view.findViewById(R.id.iv_clear);
        mIvLeftIcon = view.findViewById(R.id.iv_left_icon);
        mCbIsShowPw = view.findViewById(R.id.cb_is_show_pw);
        mTextWatcher = new MyTextWatcher();
        mEditText.addTextChangedListener(mTextWatcher);
        // focusChangeListener is a field initializer, which runs before this constructor body, so
        // it is already set when initView is called.
        mEditText.addOnFocusChangeListener(focusChangeListener);
        mIvClear.setOnClickListener(this);

        mEditText.setTextColor(mEditextColor);
        mEditText.setHintTextColor(mHintEditTextColor);
        mEditText.setMaxLines(mEditTextMaxLines);
        mEditText.setInputType(mInputType);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        // The text starts empty, so the hint size is applied first; the watcher switches to
        // mEditTextSize once text appears.
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHintEditTextSize);
        mEditText.setHint(mHintText);
        mEditText.setSeparator(mSeparator);

        mCbIsShowPw.setOnCheckedChangeListener(this);

        // The separator defaults to a space, so this runs unless it was emptied. Only the three
        // exact number types are switched to TYPE_CLASS_PHONE; a number type with any other flag
        // combination is left alone.
        if (mSeparator.length() > 0) {
            int inputType = mEditText.getInputType();
            if (inputType == InputType.TYPE_CLASS_NUMBER || inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    || inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)) {
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        }

        if (mLeftIconDrawable != null) {
            mIvLeftIcon.setVisibility(View.VISIBLE);
            mIvLeftIcon.setImageDrawable(mLeftIconDrawable);
        }

        // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 + 128), the type
        // onCheckedChanged sets when unchecked. The field is read here, not the edit text's
        // current type, so this follows the attribute value.
        if (mInputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            mCbIsShowPw.setVisibility(View.VISIBLE);
        } else {
            mCbIsShowPw.setVisibility(View.GONE);
        }
        // CompoundButton calls its listener only when the state changes, so on a fresh unchecked
        // box this does not fire and the edit text keeps mInputType.
        mCbIsShowPw.setChecked(false);
    }

    public CopyPasteEditText getCopyPastEditText() {
        return mEditText;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public ImageView getIvClear() {
        return mIvClear;
    }

    public String getNonSeparatorText() {
        // The separator is removed as literal text, so "." or "|" works too.
        return mEditText.getText().toString().replace(mSeparator, "");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            //隐藏密码
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            //显示密码
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // After the type change, setSelection puts the cursor at the end of the text.
        Editable editable = mEditText.getText();
        if (editable != null) {
            mEditText.setSelection(editable.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Emptying the text runs the watcher, which hides the clear button and disables
                // the left icon.
                mEditText.setText("");
                break;
        }
    }

    public void setEditTextMaxLines(int editTextMaxLines) {
        mEditTextMaxLines = editTextMaxLines;
        mEditText.setMaxLines(mEditTextMaxLines);
    }

    /**
     * The new size shows at once, but the watcher switches back to mHintEditTextSize whenever the
     * text becomes empty.
     */
    public void setEditTextSize(int editTextSize) {
        mEditTextSize = editTextSize;
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEditTextSize);
    }

    public void setEditextColor(int editextColor) {
        mEditextColor = editextColor;
        mEditText.setTextColor(mEditextColor);
    }

    public void setHintEditTextColor(int hintEditTextColor) {
        mHintEditTextColor = hintEditTextColor;
        mEditText.setHintTextColor(mHintEditTextColor);
    }

    /**
     * The size goes to AbsoluteSizeSpan in pixels and is also stored for the watcher; with no hint
     * text, only the field changes.
     */
    public void setHintEditTextSize(int hintEditTextSize) {
        mHintEditTextSize = hintEditTextSize;
        if (!TextUtils.isEmpty(mHintText)) {
            SpannableString spannableString = new SpannableString(mHintText);
            AbsoluteSizeSpan size = new AbsoluteSizeSpan(hintEditTextSize);
            spannableString.setSpan(size, 0, mHintText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEditText.setHint(spannableString);
        }
    }

    public void setHintText(String hintText) {
        mHintText = hintText;
        mEditText.setHint(mHintText);
    }

    /**
     * Sets the resource as the icon's background, not its image, and shows the icon even if no
     * attribute icon was given.
     */
    public void setLeftIconDrawable(int drawableRes) {
        mIvLeftIcon.setVisibility(View.VISIBLE);
        mIvLeftIcon.setBackgroundResource(drawableRes);
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
    }

    /**
     * Each interval is the running sum of group sizes plus one for every separator before that
     * group's end. For {3, 4, 4} this gives 3, then 3 + 4 + 1 = 8, then 11 + 2 = 13, so mMaxLength
     * becomes 13: three groups and two separators.
     */
    public void setPattern(@NonNull int[] pattern) {
        if (pattern == null) {
            throw new IllegalArgumentException("pattern can't be null !");
        }
        mPattern = pattern;
        mIntervals = new int[pattern.length];
        int eachAdd = 0;
        int eachNum = 0;

        for (int i = 0; i < pattern.length; i++) {
            eachNum += pattern[i];
            mIntervals[i] = eachNum + eachAdd;
            if (i < pattern.length - 1) {
                eachAdd++;
            }
        }
        mMaxLength = mIntervals[mIntervals.length - 1];
    }

    public void setSeparator(@NonNull String separator) {
        if (separator == null) {
            throw new IllegalArgumentException("separator can't be null !");
        }
        mSeparator = separator;

        // An empty separator is stored, but it is neither passed to the edit text nor used to
        // change the input type.
        if (mSeparator.length() > 0) {
            mEditText.setSeparator(mSeparator);
            int inputType = mEditText.getInputType();
            if (inputType == InputType.TYPE_CLASS_NUMBER || inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    || inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)) {
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        }
    }

    public void setText(String text) {
        mText = text;
        mEditText.setText(mText);
    }

    public void setTextToSeparate(@NonNull CharSequence text) {
        mEditText.setTextToSeparate(text);
    }

    /**
     * On gaining focus, the clear button shows only if the text has non-blank content; losing
     * focus always hides it.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            } else {
                mIvClear.setVisibility(View.GONE);
            }
        }
    };


    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mPreLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();

            // Acts only when the new length equals one of the group ends in mIntervals, and only
            // on the first match.
            for (int i = 0; i < mPattern.length; i++) {
                if (length == mIntervals[i]) {
                    // 判断分隔符个数
                    if (length > mPreLength) {//增加了有效数字
                        // Typing: with pattern {3, 4, 4}, the third character makes length 3 and a
                        // separator is added at the end; at 13, the last group end, nothing is
                        // added. The watcher is detached first so the insert does not re-enter
                        // this method.
                        if (length < mMaxLength) {
                            mEditText.removeTextChangedListener(mTextWatcher);
                            mEditText.getText().insert(length, mSeparator);
                        }
                    } else {
                        // Deleting back to a group end also removes the character before the
                        // separator. From length 4, erasing the separator leaves length 3, and the
                        // third character is then deleted too, leaving 2.
                        if (mPreLength > mMaxLength) {//减少了超过最大长度等于最大长度后面的数字
                        } else {
                            mEditText.removeTextChangedListener(mTextWatcher);
                            mEditText.getText().delete(length - 1, length);
                        }
                    }
                    // The branches that change nothing keep it attached, so it is detached here too
                    // and never added twice.
                    mEditText.removeTextChangedListener(mTextWatcher);
                    mEditText.addTextChangedListener(mTextWatcher);
                    break;
                }
            }

            // Runs after every edit, so the clear button shows whenever there is text, even
            // without focus.
            if (TextUtils.isEmpty(mEditText.getText())) {
                mIvClear.setVisibility(View.GONE);
                mIvLeftIcon.setEnabled(false);
            } else {
                mIvClear.setVisibility(View.VISIBLE);
                mIvLeftIcon.setEnabled(true);
            }

            if (s.length() == 0) {
                mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHintEditTextSize);
            } else {
                mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEditTextSize);
            }

        }
    }

}
