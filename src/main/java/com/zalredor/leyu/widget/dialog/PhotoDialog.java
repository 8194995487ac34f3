/*
 * Presents a bottom sheet with take-photo, pick-from-album and cancel options, and animates it in
 * and out. onCreate builds the content view and sizes the window. show() opens the dialog, then
 * slides the content up while fading it in. The overridden dismiss() plays the reverse animation
 * and closes the window only when it ends, using mIsAnimating to ignore repeat calls in the
 * meantime. The two photo options close at once through super.dismiss() and then call the
 * IChoosePhotoListener.
 */
package com.zalredor.leyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;
import com.zalredor.leyu.util.AppContextUtils;

/**
 * 调用系统摄像头和相册的dialog
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {


    private static final int ANIMATION_DURATION = 200;




    private View mContentView;

    /**
     * True from the start to the end of the dismiss animation; only animateDown changes it.
     */
    private boolean mIsAnimating;

    private IChoosePhotoListener mChoosePhotoListener;

    public PhotoDialog(@NonNull Context context) {
        super(context, R.style.photo_dialog_style);
        mIsAnimating = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContentView = AppContextUtils.inflateLayout(R.layout.dialog_photo);
        TextView tvCamera = mContentView.findViewById(R.id.tv_take_photo);
        TextView tvMedia = mContentView.findViewById(R.id.tv_select_photo_album);
        TextView tvCancel = mContentView.findViewById(R.id.tv_cancel);

        tvCamera.setOnClickListener(this);
        tvMedia.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        setContentView(mContentView);

        // Zero decor padding, wrap-content height and bottom gravity make the sheet sit flush at
        // the bottom edge.
        if (getWindow() != null) {
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            final int screenWidth = DisplayUtils.getScreenWidth(getContext());
            final int screenHeight = DisplayUtils.getScreenHeight(getContext());
            // Uses the shorter screen side, for example 1080 on a 1080x1920 screen in either
            // orientation, so the sheet never spans a landscape width.
            lp.width = screenWidth < screenHeight ? screenWidth : screenHeight;
            getWindow().setAttributes(lp);
        }

        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so mContentView exists by the time
        // animateUp runs.
        super.show();
        animateUp();
    }

    @Override
    public void dismiss() {
        // A back press reaches here through Dialog.cancel as well, so it also gets the slide-down.
        if (mIsAnimating) {
            return;
        }
        animateDown();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_take_photo:
                // With no listener set, tapping this option does nothing and the dialog stays
                // open.
                if (mChoosePhotoListener != null) {
                    // Closes at once without the slide-down, before the callback runs.
                    super.dismiss();
                    mChoosePhotoListener.takePhoto();
                }
                break;

            case R.id.tv_select_photo_album:
                if (mChoosePhotoListener != null) {
                    super.dismiss();
                    mChoosePhotoListener.openAlbum();
                }
                break;

            case R.id.tv_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }

    private void animateUp() {
        if (mContentView == null) {
            return;
        }
        // Y moves from one content height below (1.0 relative to self) to 0 while alpha goes from
        // 0 to 1; fill-after keeps the final state.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);


        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(translateAnimation);
        animation.addAnimation(alphaAnimation);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(ANIMATION_DURATION);
        animation.setFillAfter(true);
        mContentView.startAnimation(animation);

    }

    private void animateDown() {
        if (mContentView == null) {
            return;
        }
        // The reverse of animateUp: the content slides down by its own height and fades out, and
        // fill-after keeps it hidden until the window closes.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);


        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(translateAnimation);
        animation.addAnimation(alphaAnimation);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(ANIMATION_DURATION);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // The real dismissal is posted to run after this callback returns, and any
                // exception it throws is swallowed.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PhotoDialog.super.dismiss();
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(animation);
    }

    public interface IChoosePhotoListener {

        /**
         * 打开相册
         */
        void openAlbum();

        /**
         * 拍照
         */
        void takePhoto();


    }

    public void setChoosePhotoListener(IChoosePhotoListener choosePhotoListener) {
        mChoosePhotoListener = choosePhotoListener;
    }
}
