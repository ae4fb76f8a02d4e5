/*
 * Checks how touches on the piano's touch layer map to keys and sounds: which key a point hits,
 * the volume taken from the touch height, the pressed and released images, several and sliding
 * fingers, vibration, and fading after release. The geometry follows Kit: the window starts at key
 * 23, keys are 73 px wide, the black row sits 47 px to the right, black keys are 141 px deep and
 * keys are 277 px tall. Played volumes come from the pool's record, and stream state comes from
 * each key's list of StreamData. Fades run on a Timer thread, so waitFor polls for them.
 */
package com.eltetix.pianolearn;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.eltetix.pianolearn.classes.StreamData;
import com.eltetix.pianolearn.controls.KeyBlack;
import com.eltetix.pianolearn.controls.KeyWhite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;

import static com.eltetix.pianolearn.Kit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {

    @Test
    public void whiteKeyPlaysByTouchHeightShowsPressedAndFadesOnRelease() throws Exception {
        // Sustain is off so that release fades the stream instead of leaving it sounding.
        prefs().edit().putBoolean("isSustain", false).commit();
        MainActivity piano = Start.launch().get();
        KeyWhite key = (KeyWhite) key(piano, "white", 26);

        // x 230 is in slot 25, which has no black key; y 100 of a 277 px key gives 1.4 * 100 / 277.
        touch(piano, MotionEvent.ACTION_DOWN, 230, 100);
        // White volume is 1.4 times the touched fraction of the key's height: 1.4 * 100 / 277 =
        // 0.505.
        assertEquals(List.of(1.4f * (100f / 277)), plays(piano, piano.appGlobal.getSoundWhiteIds()[26]));
        assertEquals(R.drawable.f_down, image(piano.layoutKeyWhiteContent.getChildAt(26)));
        // The stream of this press is kept so its state can still be checked after it leaves the
        // list.
        StreamData stream = key.listStreamData.get(0);

        touch(piano, MotionEvent.ACTION_UP, 230, 100);
        assertEquals(R.drawable.f_up, image(piano.layoutKeyWhiteContent.getChildAt(26)));
        assertTrue(waitFor(() -> !stream.isPlay));
        // The fade lowers the volume in steps until it is at or below -0.04, then stops the
        // stream.
        assertTrue(stream.fadeOutVolume <= -0.04f);
        assertTrue(key.listStreamData.isEmpty());

        // A touch at the top edge plays silently, and its stream still stops on release.
        touch(piano, MotionEvent.ACTION_DOWN, 230, 0);
        StreamData silent = key.listStreamData.get(0);
        touch(piano, MotionEvent.ACTION_UP, 230, 0);
        assertTrue(waitFor(() -> !silent.isPlay));
    }

    @Test
    public void blackKeyWinsInItsAreaAndWhiteKeysPlayBesideIt() throws Exception {
        MainActivity piano = Start.launch().get();

        tap(piano, 60, 50);
        // Black keys use 2.5 instead of 1.4: 2.5 * 50 / 277 = 0.451. The white key below gets
        // nothing.
        assertEquals(List.of(2.5f * (50f / 277)), plays(piano, piano.appGlobal.getSoundBlackIds()[23]));
        assertTrue(plays(piano, piano.appGlobal.getSoundWhiteIds()[23]).isEmpty());
        // x 100 is white slot 1, which is key 24. In the black row it is 53 px into slot 0, past
        // key 23's edge, so the white key sounds even at y 50.
        tap(piano, 100, 50);
        assertEquals(1, plays(piano, piano.appGlobal.getSoundWhiteIds()[24]).size());
        tap(piano, 230, 50);
        assertEquals(1, plays(piano, piano.appGlobal.getSoundWhiteIds()[26]).size());
    }

    @Test
    public void fingersPlayTogetherSlideAndDoNotSoundAHeldKeyAgain() throws Exception {
        MainActivity piano = Start.launch().get();
        int[] white = piano.appGlobal.getSoundWhiteIds();
        // The pointer index goes in the action's upper bits, so this action is a second finger
        // going down.
        int second = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        touch(piano, MotionEvent.ACTION_DOWN, 60, 200);
        touch(piano, second, 60, 200, 230, 200);
        assertEquals(1, plays(piano, white[23]).size());
        assertEquals(1, plays(piano, white[26]).size());

        // Finger 0 slides from key 23 to key 24. Key 23 is released and shows c_up, and key 24
        // sounds once. Finger 1 still holds key 26, which does not sound again.
        touch(piano, MotionEvent.ACTION_MOVE, 100, 200, 230, 200);
        assertEquals(1, plays(piano, white[24]).size());
        assertEquals(1, plays(piano, white[26]).size());
        assertFalse(key(piano, "white", 23).isPressed);
        assertEquals(R.drawable.c_up, image(piano.layoutKeyWhiteContent.getChildAt(23)));

        // A third finger on key 24, already held by finger 0, adds no play.
        touch(piano, MotionEvent.ACTION_POINTER_DOWN | 2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 230, 200, 100, 200);
        assertEquals(1, plays(piano, white[24]).size());

        // A held black key is not sounded again either.
        touch(piano, MotionEvent.ACTION_POINTER_DOWN | 3 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 230, 200, 100, 200, 60, 50);
        touch(piano, MotionEvent.ACTION_POINTER_DOWN | 4 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 230, 200, 100, 200, 60, 50, 60, 50);
        assertEquals(1, plays(piano, piano.appGlobal.getSoundBlackIds()[23]).size());
    }

    @Test
    public void keyPressesVibrateOnlyWithVibrationOn() throws Exception {
        prefs().edit().putBoolean("isVibrator", true).commit();
        ActivityController<MainActivity> controller = Start.launch();
        MainActivity piano = controller.get();
        ShadowVibrator vibrator = shadowOf((Vibrator) piano.getSystemService(Context.VIBRATOR_SERVICE));

        touch(piano, MotionEvent.ACTION_DOWN, 60, 200);
        // A press vibrates 100 ms and a slide onto a new key vibrates 18 ms. The shadow reports
        // only the last length.
        assertEquals(100L, vibrator.getMilliseconds());
        touch(piano, MotionEvent.ACTION_MOVE, 100, 200);
        assertEquals(18L, vibrator.getMilliseconds());
        touch(piano, MotionEvent.ACTION_UP, 100, 200);

        piano.appGlobal.setVibrator(false);
        // Vibration is turned off, then the piano is paused and resumed. After that, the next
        // press leaves the last length at 18, so nothing new vibrated.
        controller.pause().resume();
        touch(piano, MotionEvent.ACTION_DOWN, 230, 200);
        assertEquals(18L, vibrator.getMilliseconds());
    }

    @Test
    public void hitTestAtTheEdgesOfBlackAndWhiteKeys() throws Exception {
        MainActivity piano = Start.launch().get();
        int[] white = piano.appGlobal.getSoundWhiteIds();
        int[] black = piano.appGlobal.getSoundBlackIds();

        tap(piano, 89, 50);
        tap(piano, 60, 141);
        // These taps test the edges of black key 23. x 89, which is 42 px into the slot, and y 141
        // still hit the black key. x 90 and y 142 give the white key.
        assertEquals(2, plays(piano, black[23]).size());
        tap(piano, 90, 50);
        assertEquals(1, plays(piano, white[24]).size());
        tap(piano, 60, 142);
        assertEquals(1, plays(piano, white[23]).size());
        // Above the touch layer nothing plays.
        tap(piano, 60, -1);
        // A touch at y -1 adds no play to white 23.
        assertEquals(1, plays(piano, white[23]).size());

        // Left of the black row's offset the touch reaches the black key of the slot before.
        button(piano, 3).performClick();
        tap(piano, 10, 50);
        // x 10 is 36 px into the slot before, within key 23's 42 px, so black 23 sounds.
        assertEquals(3, plays(piano, black[23]).size());
        tap(piano, 30, 50);
        // x 30 is 56 px into that slot, past the black key, so white 24 sounds.
        assertEquals(2, plays(piano, white[24]).size());
    }

    @Test
    public void volumeFollowsTheTouchUpToEachKeysCutoffAndIsFullWithVolumeOff() throws Exception {
        MainActivity piano = Start.launch().get();
        int[] white = piano.appGlobal.getSoundWhiteIds();
        int[] black = piano.appGlobal.getSoundBlackIds();

        tap(piano, 230, 193);
        tap(piano, 230, 194);
        // From y 194 on, a white key plays at full volume, where 1.4 * 194 / 277 would give only
        // 0.98. At y 193 the volume is still 1.4 * 193 / 277.
        assertEquals(List.of(1.4f * (193f / 277), 1f), plays(piano, white[26]));
        tap(piano, 60, 110);
        tap(piano, 60, 111);
        // The black key's cutoff is y 111. At y 110 the volume is 2.5 * 110 / 277 = 0.99.
        assertEquals(List.of(2.5f * (110f / 277), 1f), plays(piano, black[23]));

        // With volume by touch off, even a touch at y 10 plays at 1, the third entry of each list.
        piano.appGlobal.setVolume(false);
        tap(piano, 230, 10);
        tap(piano, 60, 10);
        assertEquals(1f, plays(piano, white[26]).get(2), 0);
        assertEquals(1f, plays(piano, black[23]).get(2), 0);
    }

    @Test
    public void blackKeyStreamsFadeAndStopWithReverbFadingSlower() throws Exception {
        // Reverb is on and sustain off, so release fades a reverb black stream.
        prefs().edit().putBoolean("isSustain", false).putBoolean("isReverb", true).commit();
        MainActivity piano = Start.launch().get();
        KeyBlack key = (KeyBlack) key(piano, "black", 23);

        touch(piano, MotionEvent.ACTION_DOWN, 60, 50);
        StreamData stream = key.listStreamData.get(0);
        long released = System.currentTimeMillis();
        touch(piano, MotionEvent.ACTION_UP, 60, 50);
        // Releasing black key 23 shows ch_up.
        assertEquals(R.drawable.ch_up, image(piano.layoutKeyBlackContent.getChildAt(23)));
        assertTrue(waitFor(() -> !stream.isPlay));
        // 18 ms, then about 52 ticks of 15 ms.
        assertTrue(System.currentTimeMillis() - released >= 700);
        assertTrue(key.listStreamData.isEmpty());

        touch(piano, MotionEvent.ACTION_DOWN, 60, 0);
        StreamData silent = key.listStreamData.get(0);
        touch(piano, MotionEvent.ACTION_UP, 60, 0);
        assertTrue(waitFor(() -> !silent.isPlay));
    }
}
