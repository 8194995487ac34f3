/*
 * Shows an image-captcha dialog whose code is typed into a boxed input through a number keyboard
 * inside the dialog. builder() inflates the layout, binds the keyboard to the box, registers this
 * object as the listener and creates the Dialog, so it must run before show() or any setter that
 * touches a view. Tapping the box slides the keyboard in and moves the dialog up. The keyboard's
 * finish and hide keys slide the keyboard out and recenter the dialog. A completed entry goes,
 * together with the box, to the OnCompleteListener.
 */
package com.zalredor.leyu.widget.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;
import com.zalredor.leyu.util.BitmapUtil;
import com.zalredor.leyu.widget.BoxEditText;
import com.zalredor.leyu.widget.keyboard.NumberKeyboardView;

public class ImgVerifyCodeDialog implements View.OnClickListener,
		BoxEditText.OnCompleteListener, NumberKeyboardView.IOnFunctionListener {

	private Activity mContext;
	private Dialog mDialog;
	private ScrollView mScrollView;
	private FrameLayout mFlKeyBoard;
	private ImageView mIvClose;
	private ImageView mIvCode;
	private TextView mTvErrorMsg;
	private BoxEditText mBetVerifyCode;
	private NumberKeyboardView mVKeyboard;
	private OnCompleteListener mOnCompleteListener;
	private View.OnClickListener mImgClickListener;

	public ImgVerifyCodeDialog(Activity context) {
		this.mContext = context;
	}

	/**
	 * Posted so that it runs after layout, because the keyboard and scroll view heights are 0
	 * until they are measured. showY centers the dialog in the space above the keyboard, and hideY
	 * centers it on the whole screen. With a 1920 px screen, a 600 px keyboard and a 400 px
	 * dialog, showY = (1920-600-400)/2 = 460 and hideY = (1920-400)/2 = 760.
	 */
	private void computeDialogPosition(final boolean isShow) {
		mScrollView.post(new Runnable() {
			@Override
			public void run() {
				// On each animation frame these new params replace the scroll view's own: 80% of
				// screen width, centered horizontally, with only the top margin changing.
				final RelativeLayout.LayoutParams sVLayoutParams = new RelativeLayout.LayoutParams(
						(int) (DisplayUtils.getScreenWidth(mContext) * 0.8),
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				sVLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

				final int showY = (DisplayUtils.getScreenHeight(mContext)
						- mFlKeyBoard.getHeight() - mScrollView.getHeight()) / 2;
				final int hideY = (DisplayUtils.getScreenHeight(mContext) - mScrollView
						.getHeight()) / 2;
				final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
				// Skips the slide-up when the top margin already equals showY, so a tap on the box
				// while the keyboard is open does not replay it; the slide-down has no such check.
				if (isShow && layoutParams.topMargin == showY) {
					return;
				} else {
					final ValueAnimator animator;
					if (isShow) {
						animator = ValueAnimator.ofFloat(hideY, showY);
					} else {
						animator = ValueAnimator.ofFloat(showY, hideY);
					}
					animator.setDuration(300);
					animator.setInterpolator(new AccelerateInterpolator());
					animator
							.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(
										ValueAnimator animation) {
									float value = (float) animation
											.getAnimatedValue();
									sVLayoutParams
											.setMargins(0, (int) value, 0, 0);
									mScrollView
											.setLayoutParams(sVLayoutParams);
								}
							});
					animator.start();
				}
			}
		});
	}

	private void keyboardHide() {
		computeDialogPosition(false);
		// Slides the keyboard panel down by its own height over the same 300 ms as the dialog's
		// move.
		final ObjectAnimator animator = ObjectAnimator.ofFloat(mFlKeyBoard,
				"translationY", 0f, mFlKeyBoard.getHeight());
		animator.setDuration(300);
		animator.setInterpolator(new AccelerateInterpolator());
		animator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (float) animation.getAnimatedValue();
						if (value == mFlKeyBoard.getHeight()) {
							animator.cancel();
						}
					}
				});
		animator.start();
	}

	public ImgVerifyCodeDialog builder() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_img_verify_code, null);
		RelativeLayout rootLayout = view
				.findViewById(R.id.rl_root);
		mScrollView = view.findViewById(R.id.sv_dialog);

		mFlKeyBoard = view.findViewById(R.id.fl_keyboard);
		mVKeyboard = view.findViewById(R.id.v_keyboard);
		mIvClose = rootLayout.findViewById(R.id.iv_close);
		mIvCode = rootLayout.findViewById(R.id.iv_verify_code);
		mTvErrorMsg = rootLayout.findViewById(R.id.tv_error_msg);
		mBetVerifyCode = rootLayout
				.findViewById(R.id.bet_verify_code);

		// Routes the number keyboard's keys into the box's inner EditText, which makes it the
		// input path for the code.
		mVKeyboard.bindEditText(mContext, mBetVerifyCode.getEditText());
		mIvClose.setOnClickListener(this);
		mIvCode.setOnClickListener(this);
		mFlKeyBoard.setOnClickListener(this);
		mBetVerifyCode.setOnCompleteListerner(this);
		mBetVerifyCode.setOnClickListener(this);
		mVKeyboard.setOnFunctionListener(this);

		// 定义Dialog布局和参数
		mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
		mDialog.setContentView(view);
		// 调整dialog背景大小
		computeDialogPosition(true);
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				DisplayUtils.getScreenWidth(mContext),
				RelativeLayout.LayoutParams.MATCH_PARENT));

		return this;
	}

	/**
	 * 清除输入内容
	 */
	public void clearContent() {
		mBetVerifyCode.getEditText().setText("");
	}

	public void closeDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			// The error text is cleared only when a showing dialog is closed.
			mTvErrorMsg.setText("");
		}
	}

	public void errorAnim() {
		mBetVerifyCode.exeErrorAnim();
	}

	public boolean isShowing() {
		return mDialog != null && mDialog.isShowing();
	}

	@Override
	public void onClick(View v) {
		// The keyboard panel is registered for clicks but falls to default, so taps on it are
		// consumed and do nothing.
		switch (v.getId()) {
		case R.id.iv_close:
			closeDialog();
			break;
		case R.id.iv_verify_code:
			if (mImgClickListener != null) {
				mImgClickListener.onClick(mIvCode);
			}
			break;
		case R.id.bet_verify_code:
			// Tapping the box reopens input: the dialog moves up and the keyboard slides from its
			// hidden offset back to 0.
			computeDialogPosition(true);
			mFlKeyBoard.animate().translationY(0f).setDuration(300)
					.setInterpolator(new AccelerateInterpolator()).start();
			break;
		default:
			break;
		}
	}

	@Override
	public void onComplete(String inputStr) {
		// If no completion listener is set, a full entry throws here, so setOnCompleteListener
		// must be called first.
		if (mOnCompleteListener == null) {
			throw new NullPointerException("mOnCompleteListener can not null!");
		}
		mOnCompleteListener.onComplete(mBetVerifyCode, inputStr);
	}

	@Override
	public void onFinishKeyEvent() {
		keyboardHide();
	}

	@Override
	public void onHideKeyEvent() {
		keyboardHide();
	}

	public void setCancelable(boolean flag) {
		mDialog.setCancelable(flag);
	}

	public void setCodeImg(String url) {
		Glide.with(mContext).load(url).into(mIvCode);
	}

	public void setErrorMsg(String msg) {
		mTvErrorMsg.setText(msg);
	}

	public void setImageCodeBytes(String base64) {
		mIvCode.setImageBitmap(BitmapUtil.toBitmap(base64));
	}

	public void setImgClickListener(View.OnClickListener listener) {
		this.mImgClickListener = listener;
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		this.mOnCompleteListener = listener;
	}

	public void show() {
		// Empties the input on every show, so a reopened dialog never keeps the previous attempt;
		// the error text is left as it is.
		clearContent();
		mDialog.show();
	}

	public interface OnCompleteListener {
		void onComplete(BoxEditText box, String inputStr);
	}
}
