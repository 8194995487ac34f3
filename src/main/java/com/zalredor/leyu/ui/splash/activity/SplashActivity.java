/*
 * Decides how long the launch screen stays and where it goes next. It reads a splash image URL
 * saved in preferences. Only if that URL is already in the Universal Image Loader disk cache does
 * it show the image and then count down on the skip label. Every other path, including a failed
 * load or an exception during setup, posts a two-second delayed entry. All routes end in
 * enterMain, and the single Handler holds each pending step, so onStop can drop them.
 */
package com.zalredor.leyu.ui.splash.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppManager;
import com.zalredor.leyu.util.SpUtil;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.helper.StatusBarUtils;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.splash.contract.SplashContract;
import com.zalredor.leyu.ui.splash.presenter.SplashPresenter;
import com.zalredor.leyu.ui.welcome.WelcomeActivity;

import java.io.File;

import debug.log.Logger;

/**
 * Shows the cached splash image with a skip countdown, then opens the welcome guide (first start)
 * or MainActivity and finishes this screen.
 */
public class SplashActivity extends BaseActivity implements SplashContract.SplashView {
	private TextView skipView;
	private ImageView splashImage;

	/**
	 * Set false once enterMain runs; onStop cancels the countdown or the delayed entry only while
	 * this is still true.
	 */
	private boolean countdownRunning = true;
	/**
	 * Seconds shown on the skip label: with 2, the ticks show 2 and then 1, and the third tick, at
	 * 0, enters, so the image stays about two seconds after it loads.
	 */
	private int countdownSeconds = 2;
	private Handler handler = new Handler();
	private Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			if (countdownSeconds == 0) {
				handler.removeCallbacks(countdownRunnable);
				enterMain();
				return;
			}
			// Each tick formats the remaining seconds into splash_skip_text, then decrements and
			// reschedules itself one second later.
			skipView.setText(String.format(getString(R.string.splash_skip_text), countdownSeconds));
			countdownSeconds--;
			handler.postDelayed(countdownRunnable, 1000L);
		}
	};

	/**
	 * getPresenter calls this, so each call to it builds a new SplashPresenter for this view.
	 */
	protected SplashPresenter createPresenter() {
		return new SplashPresenter(this);
	}

	@Override
	protected IPresenter getPresenter() {
		return createPresenter();
	}

	@Override
	protected int getContentLayout() {
		return R.layout.activity_splash;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected void setStatusBar() {
		StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		setPageStatus(65283);
		skipView = findViewById(R.id.tv_skip);
		splashImage = findViewById(R.id.iv_splash);
		// Any exception while reading the saved URL or the disk cache sends the user on at once,
		// rather than leaving the splash screen waiting.
		try {
			loadSplashImage();
		} catch (Exception e) {
			enterMain();
		}
	}

	/**
	 * Returning after a stop goes straight to the main screen, because onStop removed the pending
	 * countdown tick or delayed entry.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		enterMain();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (countdownRunning) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	private void loadSplashImage() {
		String splashUrl = SpUtil.getString(this, "le_yu_splash_url");
		// A null or empty saved URL takes the two-second delayed entry without loading anything.
		if (TextUtils.isEmpty(splashUrl)) {
			delayEnterMain();
			Logger.log("splash_down: 本地取出的图片信息为空");
			return;
		}
		Logger.log("splash_down: 图片地址为 ---> " + splashUrl);
		File imageFile = ImageLoader.getInstance().getDiskCache().get(splashUrl);
		// Only an image already in the disk cache is shown, so the splash never waits on a
		// download; a missing cache entry takes the two-second path.
		if (imageFile == null || !imageFile.exists()) {
			Logger.log("splash_down: 本地没有存储该图片");
			delayEnterMain();
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.splash)
			.showImageForEmptyUri(R.drawable.splash)
			.build();
		ImageLoader.getInstance().displayImage(splashUrl, splashImage, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				// The countdown starts only once the bitmap is on screen, so its two seconds count
				// from when the image appears.
				showSkipAndCountdown();
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
				delayEnterMain();
				Logger.log("splash_down: 加载开屏图失败");
			}
		});
	}

	private void delayEnterMain() {
		// Posted on the countdown handler, so onStop removes it and onRestart enters instead.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				enterMain();
			}
		}, 2000L);
	}

	/**
	 * Marks the countdown finished, launches WelcomeActivity on the first start and MainActivity on
	 * every later one, and finishes this activity through AppManager.
	 */
	private void enterMain() {
		countdownRunning = false;
		// The flag is saved before WelcomeActivity starts, so the guide appears on the first
		// launch only, even if it is left early.
		if (SpUtil.getBoolean(this, "le_yu_welcome_shown", false)) {
			MainActivity.launch(SplashActivity.this, 0);
		} else {
			SpUtil.putBoolean(this, "le_yu_welcome_shown", true);
			startActivity(new Intent(this, WelcomeActivity.class));
		}
		AppManager.getInstance().finishActivity(SplashActivity.this);
	}

	private void showSkipAndCountdown() {
		skipView.setVisibility(View.VISIBLE);
		skipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing the pending tick first keeps the countdown from calling enterMain again
				// after a skip.
				handler.removeCallbacks(countdownRunnable);
				enterMain();
			}
		});
		// post rather than postDelayed makes the first tick show the full count at once.
		handler.post(countdownRunnable);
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
	public void dealFailure(int errorCode, String errorMsg) {

	}
}
