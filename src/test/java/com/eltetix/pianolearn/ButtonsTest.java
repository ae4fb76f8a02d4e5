/*
 * Drives the piano's on-screen buttons and scroll strip under Robolectric and checks what each one
 * changes: the stored preference, the lamp on screen, the window of keys shown, and which sample
 * table the sound pool plays from. Every test starts from Start.launch, which runs the splash,
 * reports all samples loaded and builds the piano from the Intent the splash sends. Buttons are
 * picked by their index in the piano's layout. Key presses go to the touch layer, so assertions on
 * sound read the pool's record of playbacks.
 */
package com.eltetix.pianolearn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetix.pianolearn.classes.StreamData;
import com.eltetix.pianolearn.controls.KeyWhite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.eltetix.pianolearn.Kit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ButtonsTest {

    @Test
    public void reverbButtonTogglesSavesShowsItsLampAndSwitchesSamples() throws Exception {
        MainActivity piano = Start.launch().get();
        assertEquals(View.GONE, piano.textureLampReverb.getVisibility());

        // Index 1 is Reverb. A fresh install starts with it off, so one click turns it on.
        button(piano, 1).performClick();
        assertTrue(prefs().getBoolean("isReverb", false));
        assertEquals(View.VISIBLE, piano.textureLampReverb.getVisibility());
        // With the window at key 23 and 73 px keys, x 230 is white slot 3, which is key 26. x 60
        // lies 13 px into the black row's slot 0, which is key 23, and y 50 is inside the black
        // keys' 141 px.
        tap(piano, 230, 100);
        tap(piano, 60, 50);
        assertEquals(1, plays(piano, piano.appGlobal.getSoundReverbWhiteIds()[26]).size());
        assertEquals(1, plays(piano, piano.appGlobal.getSoundReverbBlackIds()[23]).size());
        // While reverb is on, the dry table's sample for key 26 gets no play.
        assertTrue(plays(piano, piano.appGlobal.getSoundWhiteIds()[26]).isEmpty());

        button(piano, 1).performClick();
        // Reading with a default of true makes the check fail unless false was really written.
        assertFalse(prefs().getBoolean("isReverb", true));
        assertEquals(View.GONE, piano.textureLampReverb.getVisibility());
    }

    @Test
    public void sustainButtonTogglesSavesShowsItsLampAndKeepsReleasedKeysSounding() throws Exception {
        MainActivity piano = Start.launch().get();
        KeyWhite key = (KeyWhite) key(piano, "white", 26);
        // Sustain is on by default, so its lamp shows at once.
        assertEquals(View.VISIBLE, piano.textureLampSustain.getVisibility());
        touch(piano, MotionEvent.ACTION_DOWN, 230, 100);
        StreamData held = key.listStreamData.get(0);
        touch(piano, MotionEvent.ACTION_UP, 230, 100);
        // The 100 ms pause gives a fade timer time to act. With sustain on, the released stream is
        // not faded and still plays, yet it has left the key's list.
        Thread.sleep(100);
        assertFalse(held.isFade);
        assertTrue(held.isPlay && key.listStreamData.isEmpty());

        // Index 5 is Sustain.
        button(piano, 5).performClick();
        assertFalse(prefs().getBoolean("isSustain", true));
        assertEquals(View.GONE, piano.textureLampSustain.getVisibility());
        touch(piano, MotionEvent.ACTION_DOWN, 230, 100);
        StreamData faded = key.listStreamData.get(0);
        touch(piano, MotionEvent.ACTION_UP, 230, 100);
        // Without sustain, the released stream fades and stops within waitFor's three seconds.
        assertTrue(waitFor(() -> !faded.isPlay));

        button(piano, 5).performClick();
        assertTrue(prefs().getBoolean("isSustain", false));
        assertEquals(View.VISIBLE, piano.textureLampSustain.getVisibility());
    }

    @Test
    public void leftAndRightMoveTheWindowByTheStepWithinZeroTo41() throws Exception {
        MainActivity piano = Start.launch().get();
        // Index 3 is Right. With step 1 it moves the window from 23 to 24 and shifts the white row
        // left by 24 * 73 = 1752 px, while the black row keeps its 47 px offset.
        button(piano, 3).performClick();
        assertEquals(24, piano.scrollPiano.getKeyRange());
        assertEquals(-24 * 73, piano.layoutKeyWhiteContent.getX(), 0);
        assertEquals(-24 * 73 + 47, piano.layoutKeyBlackContent.getX(), 0);
        // From 24, 24 clicks of Left reach 0, and the 25th shows the window staying at 0.
        for (int i = 0; i < 25; i++) button(piano, 2).performClick();
        assertEquals(0, piano.scrollPiano.getKeyRange());

        piano.appGlobal.setScrollStep(7);
        // With step 7 the window goes 0, 7, 14, 21, 28, 35. The last click would reach 42 and is
        // held at 41.
        button(piano, 3).performClick();
        assertEquals(7, piano.scrollPiano.getKeyRange());
        for (int i = 0; i < 5; i++) button(piano, 3).performClick();
        assertEquals(41, piano.scrollPiano.getKeyRange());
        assertEquals(-41 * 73, piano.layoutKeyWhiteContent.getX(), 0);
        // At window 41, x 60 is white slot 0 and y 200 is below the black keys, so white key 41
        // sounds.
        tap(piano, 60, 200);
        assertEquals(1, plays(piano, piano.appGlobal.getSoundWhiteIds()[41]).size());
    }

    @Test
    public void scrollStripPicksTheWindowAroundTheTouchWithinZeroTo41() throws Exception {
        MainActivity piano = Start.launch().get();
        View highlight = piano.scrollPiano.findViewById(R.id.imgSelect);
        // Colour id 0, the default, gives the red highlight and the red line.
        assertEquals(R.drawable.scroll_red, image(highlight));
        assertEquals(R.drawable.red_line, image(piano.textureLineColor.findViewById(R.id.imgTexture)));

        // The strip is 528 px: keys 10.164 px, the window 111 px, centred on the touch.
        piano.scrollPiano.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 264, 10, 0));
        // For a touch at 264 the window's left edge is 264 - 111 / 2 = 208.5 px, and 208.5 /
        // 10.164 = 20.5, which is taken as 20.
        assertEquals(20, piano.scrollPiano.getKeyRange());
        assertEquals(-20 * 73, piano.layoutKeyWhiteContent.getX(), 0);
        piano.scrollPiano.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 10, 0));
        // At x 0 the left edge would be negative, so the window is held at 0.
        assertEquals(0, piano.scrollPiano.getKeyRange());
        // At x 528 the left edge would fall at 46.5 keys, so the window is held at 41.
        piano.scrollPiano.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 528, 10, 0));
        assertEquals(41, piano.scrollPiano.getKeyRange());
        // The highlight sits at the window's first key times the key width: 41 * 10.164 = 416.7
        // px.
        assertEquals(41 * 10.164f, highlight.getX(), 0.01);
        tap(piano, 60, 200);
        assertEquals(1, plays(piano, piano.appGlobal.getSoundWhiteIds()[41]).size());
    }

    @Test
    public void moreButtonOpensTheMoreScreen() throws Exception {
        MainActivity piano = Start.launch().get();
        // The first interstitial request comes 30 s after the piano opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Index 4 is More. It starts the more screen with an Intent, which the test takes and
        // builds.
        button(piano, 4).performClick();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(piano).getNextStartedActivity()).setup().get();
        ViewGroup content = more.findViewById(android.R.id.content);
        // The text is the first child of the layout's root view.
        assertEquals(more.getString(R.string.more_text), ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void backOnThePianoAsksAndOnlyYesCloses() throws Exception {
        ActivityController<MainActivity> controller = Start.launch();
        // A configuration change recreates the piano, and the samples stay loaded.
        MainActivity piano = controller.recreate().get();
        // A non-zero pool state means recreate kept the samples loaded; 0 is the released state.
        assertNotEquals(0, (int) ReflectionHelpers.getField(piano.appGlobal.getSoundPool(), "mState"));
        piano.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No dismisses the dialog, and the piano stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs anything the click posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(piano.isFinishing());

        piano.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(piano.isFinishing());

        // Closing releases the samples, and the interstitial due 30 s after the start never comes.
        controller.pause().stop().destroy();
        assertEquals(0, (int) ReflectionHelpers.getField(piano.appGlobal.getSoundPool(), "mState"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The piano's interstitial field is still null 30 s after destroy.
        assertNull(piano.mInterstitialAd);
    }
}
