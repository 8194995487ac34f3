/*
 * Robolectric test that walks one VoiceAnimImageView through its background and compound-drawable
 * states, with the view set as an activity's content. It checks which drawable resource each state
 * uses by asking Robolectric's drawable shadow for the resource id the drawable was created from.
 * It moves frame animations on with AppRun.advance, which runs the main looper's scheduled work.
 */
package com.m7.imkfsdk.view;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.m7.imkfsdk.R;
import com.zalredor.leyu.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voice bubble's animation: downloading, playing received/sent, stop, normal background. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAnimImageViewTest {

    @Test
    public void downloadsThenPlaysAndStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceAnimImageView voice = new VoiceAnimImageView(activity);
        activity.setContentView(voice);

        // a received voice still downloading: its bubble fades in and out
        voice.setVoiceFrom(true);
        voice.setVoiceType(0);
        voice.startPlaying();
        assertEquals(R.drawable.kf_chatfrom_bg_voice_downloading, resId(voice.getBackground()));
        // The downloading state uses a view Animation rather than frames, so a non-null
        // getAnimation shows that it started.
        assertNotNull(voice.getAnimation());

        // downloaded and played: the frames run on the left
        voice.stopPlaying();
        voice.setVoiceType(1);
        voice.showNormalBackground();
        assertEquals(R.drawable.kf_chatfrom_bg_normal, resId(voice.getBackground()));
        voice.startPlaying();
        // In getCompoundDrawables, index 0 is the left drawable and index 2 (used for the sent
        // voice below) is the right one.
        AnimationDrawable frames = (AnimationDrawable) voice.getCompoundDrawables()[0];
        assertTrue(frames.isRunning());
        assertEquals(R.drawable.kf_chatfrom_voice_playing_f1, resId(frames.getCurrent()));
        // Moves the looper clock forward 300 ms in 100 ms steps, which in this test takes the
        // frames from f1 to f2.
        AppRun.advance(300);
        assertEquals(R.drawable.kf_chatfrom_voice_playing_f2, resId(frames.getCurrent()));
        // a second start while playing does not restart the frames
        voice.startPlaying();
        assertEquals(R.drawable.kf_chatfrom_voice_playing_f2, resId(frames.getCurrent()));

        voice.stopPlaying();
        assertFalse(frames.isRunning());
        // Stopping clears both the frame drawable and the background, so the bubble stays bare
        // until showNormalBackground runs again.
        assertNull(voice.getCompoundDrawables()[0]);
        assertNull(voice.getBackground());

        // a sent voice plays on the right
        voice.setVoiceFrom(false);
        voice.startPlaying();
        AnimationDrawable sent = (AnimationDrawable) voice.getCompoundDrawables()[2];
        assertTrue(sent.isRunning());
        assertEquals(R.drawable.kf_chatto_voice_playing_f1, resId(sent.getCurrent()));
        voice.showNormalBackground();
        assertEquals(R.drawable.kf_chatto_bg_normal, resId(voice.getBackground()));
    }

    /**
     * Robolectric records the resource id a drawable was loaded from, so the assertions can
     * compare drawables by resource.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
