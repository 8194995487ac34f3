/*
 * Shows a voice-message bubble in one of two states. While voiceType is 0 it sets a downloading
 * background and pulses it with a repeating fade. While voiceType is 1 it loops three frames as a
 * compound drawable, on the left for the "from" side and on the right for the "to" side. Callers
 * must call setVoiceFrom and setVoiceType before startPlaying, because both are read only at that
 * moment. stopPlaying removes the fade and, for type 1, also clears the frames and background. The
 * playing flag keeps a second startPlaying from restarting frames that are already running.
 */
package com.m7.imkfsdk.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.m7.imkfsdk.R;

public class VoiceAnimImageView extends TextView {

    private AnimationDrawable fromFrames;
    private AnimationDrawable toFrames;
    private AlphaAnimation fadeAnimation;
    /**
     * Each frame shows for 300 ms, so one cycle of three frames takes 900 ms.
     */
    private int frameDuration = 300;

    private Context context;
    // 1：正常情况 0：下载音频时
    private int voiceType = 1;
    private boolean voiceFrom = false;

    // 标识动画是否正在播放
    private boolean playing = false;

    public VoiceAnimImageView(Context context) {
        super(context);
        this.context = context;
        initAnimations();
    }

    public VoiceAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimations();
    }

    public VoiceAnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAnimations();
    }

    /**
     * Every constructor calls this, so both frame sets and the fade exist before any start or stop
     * call. startPlaying then only swaps drawables and never loads frames itself.
     */
    public void initAnimations() {
        // fade animation
        fadeAnimation = new AlphaAnimation(0.1f, 1.0f);
        fadeAnimation.setDuration(1000);
        fadeAnimation.setRepeatCount(Animation.INFINITE);
        fadeAnimation.setRepeatMode(Animation.REVERSE);

        fromFrames = new AnimationDrawable();
        {
            Drawable frame = getResources().getDrawable(R.drawable.kf_chatfrom_voice_playing_f1);
            // Setting bounds to the intrinsic size makes each frame draw at its natural size
            // inside the AnimationDrawable.
            frame.setBounds(0, 0, frame.getIntrinsicWidth(), frame.getIntrinsicHeight());
            fromFrames.addFrame(frame, frameDuration);
        }
        {
            Drawable frame = getResources().getDrawable(R.drawable.kf_chatfrom_voice_playing_f2);
            frame.setBounds(0, 0, frame.getIntrinsicWidth(), frame.getIntrinsicHeight());
            fromFrames.addFrame(frame, frameDuration);
        }
        {
            Drawable frame = getResources().getDrawable(R.drawable.kf_chatfrom_voice_playing_f3);
            frame.setBounds(0, 0, frame.getIntrinsicWidth(), frame.getIntrinsicHeight());
            fromFrames.addFrame(frame, frameDuration);
        }
        // The frames are not one-shot, so they loop until stop() is called.
        fromFrames.setOneShot(false);
        fromFrames.setVisible(true, true);

        toFrames = new AnimationDrawable();
        {
            Drawable frame = getResources().getDrawable(R.drawable.kf_chatto_voice_playing_f1);
            frame.setBounds(0, 0, frame.getIntrinsicWidth(), frame.getIntrinsicHeight());
            toFrames.addFrame(frame, frameDuration);
        }
        {
            Drawable frame = getResources().getDrawable(R.drawable.kf_chatto_voice_playing_f2);
            frame.setBounds(0, 0, frame.getIntrinsicWidth(), frame.getIntrinsicHeight());
            toFrames.addFrame(frame, frameDuration);
        }
        {
            Drawable frame = getResources().getDrawable(R.drawable.kf_chatto_voice_playing_f3);
            frame.setBounds(0, 0, frame.getIntrinsicWidth(), frame.getIntrinsicHeight());
            toFrames.addFrame(frame, frameDuration);
        }
        toFrames.setOneShot(false);
        toFrames.setVisible(true, true);
    }

    /**
     * call this to start playing
     */
    public final void startPlaying() {
        // Only 0 and 1 are handled; any other voiceType leaves the view unchanged.
        switch (voiceType) {
            case 0:
                // set background drawable
                if (voiceFrom) {
                    setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.kf_chatfrom_bg_voice_downloading));
                } else {
                    setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.kf_chatto_bg_voice_downloading));
                }

                setAnimation(fadeAnimation);
                // The fade is attached with setAnimation, and startNow sets its start time to the
                // current moment so it begins on the next draw.
                fadeAnimation.startNow();
                break;
            case 1:
                // Only type 1 is guarded. Type 0 can be started again and re-attaches the fade
                // each time.
                if (playing) {
                    break;
                }
                playing = true;
                if (voiceFrom) {
                    // The frames take the left slot for the "from" side and the right slot for the
                    // "to" side, with every other slot cleared.
                    setCompoundDrawablesWithIntrinsicBounds(fromFrames, null, null, null);
                    // AnimationDrawable.start does nothing while the drawable is running, so
                    // stopping first makes the start take effect.
                    fromFrames.stop();
                    fromFrames.start();
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, toFrames, null);
                    toFrames.stop();
                    toFrames.start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads voiceFrom at call time, so the side must be set before this is called.
     */
    public final void showNormalBackground() {
        if (voiceFrom) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.kf_chatfrom_bg_normal));
        } else {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.kf_chatto_bg_normal));
        }

    }

    /**
     * call this to stop playing
     */
    public final void stopPlaying() {
        // isInitialized turns true once the fade has begun on the view; only then is it detached.
        if (fadeAnimation != null && fadeAnimation.isInitialized()) {
            setAnimation(null);
        }
        // For type 0 only the fade is removed and the downloading background stays. Type 1 also
        // clears the frames and background and resets playing, which lets a later startPlaying run
        // again.
        if (voiceType == 1) {
            playing = false;
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            setBackgroundDrawable(null);
            // Both frame sets are stopped because voiceFrom may have changed since startPlaying.
            fromFrames.stop();
            toFrames.stop();
        }
    }



    public final void setVoiceFrom(boolean isFrom) {
        voiceFrom = isFrom;
    }

    public final void setVoiceType(int type) {
        voiceType = type;
    }

}
