/*
 * Extends EditText so that copied or cut text reaches the clipboard with the separator string
 * removed, and pasted text is merged and re-entered one character at a time. It also fans out
 * focus changes to several listeners. The view registers itself as its own focus listener during
 * construction. Callers must add listeners through addOnFocusChangeListener, because calling
 * setOnFocusChangeListener again would replace that fan-out.
 */
package com.zalredor.leyu.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * 复制、剪切、粘贴时，去掉分隔符<br></>
 * 设置焦点监听 可以对多个值更改监听<br></>
 */
public class CopyPasteEditText extends EditText implements View.OnFocusChangeListener {

	/**
	 * Listeners are called in the order added; one added twice is called twice.
	 */
	private ArrayList<OnFocusChangeListener> mOnFocusChangeListeners;

	private String mSeparator = "";

	public CopyPasteEditText(Context context) {
		super(context);
		init();
	}

	public CopyPasteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CopyPasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		mOnFocusChangeListeners = new ArrayList<>();
		// Installs this view as the single platform focus listener so that onFocusChange can
		// forward each event to every entry in the list.
		setOnFocusChangeListener(this);
	}

	public void addOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
		mOnFocusChangeListeners.add(onFocusChangeListener);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		for (OnFocusChangeListener onFocusChangeListener : mOnFocusChangeListeners) {
			onFocusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// For cut or copy, super first places the selected text on the clipboard; the first clip
		// item is then read back and replaced with a separator-free plain-text copy.
		if (id == android.R.id.cut || id == android.R.id.copy) {
			super.onTextContextMenuItem(id);
			ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
			if (item != null && item.getText() != null) {
				ClipData clipData = ClipData.newPlainText(null, item.getText().toString().replace(mSeparator, ""));
				clipboard.setPrimaryClip(clipData);
				return true;
			}
		} else if (id == android.R.id.paste) {
			ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
			if (item != null && item.getText() != null) {
				// Paste ignores the cursor and selection: the whole clip is appended to the full
				// current text, and separators are stripped from the combined string before it
				// replaces the content.
				String s = (getText().toString() + item.getText().toString()).replace(mSeparator, "");
				setTextToSeparate(s);
				return true;
			}
		}
		return super.onTextContextMenuItem(id);
	}

	public void setSeparator(String separator) {
		mSeparator = separator;
	}

	public void setTextToSeparate(@NonNull CharSequence text) {
		if (text == null || text.length() == 0) {
			return;
		}
		// The text is cleared and rebuilt by appending one character at a time, so any TextWatcher
		// or InputFilter on the view sees each character separately. Empty input returns early and
		// leaves the current text unchanged.
		setText("");
		for (int i = 0; i < text.length(); i++) {
			append(text.subSequence(i, i + 1));
		}
	}

}
