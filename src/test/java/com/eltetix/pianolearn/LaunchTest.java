/*
 * Tests the splash screen's part in the launch. It loads stored settings into the application
 * object, queues the samples and fills its progress bar as loads are reported, and it starts the
 * piano only after the last load. Back during loading releases the pool, a restart while loading
 * builds no second pool, and the piano stores its window when it stops.
 */
package com.eltetix.pianolearn;

import android.app.Activity;
import android.media.SoundPool;
import android.widget.ProgressBar;

import com.eltetix.pianolearn.classes.AppGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static com.eltetix.pianolearn.Kit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashLoadsSettingsAndSamplesThenOpensThePianoAfterTheLastLoad() throws Exception {
        // Only two values are stored; every other setting is read with its default.
        prefs().edit().putBoolean("isReverb", true).putInt("keyRange", 5).commit();
        Activity splash = Start.splash();
        AppGlobal app = (AppGlobal) splash.getApplication();
        assertTrue(app.isReverb());
        assertEquals(5, app.getKeyRange());
        assertTrue(app.isSustain() && app.isScrollShow() && app.isVolume());
        assertFalse(app.isKeyName() || app.isVibrator());
        assertEquals(1, app.getScrollStep());
        assertEquals(0, app.getColorId());
        int queued = 0;
        for (int[] table : new int[][] {app.getSoundWhiteIds(), app.getSoundBlackIds(), app.getSoundReverbWhiteIds(), app.getSoundReverbBlackIds()}) {
            for (int sample : table) if (sample != 0) queued++;
        }
        // Counting the non-zero sample ids over the four tables gives 176 queued loads.
        assertEquals(176, queued);

        ProgressBar bar = splash.findViewById(R.id.progressBar);
        Start.report(splash, 0, 88);
        // With half the loads reported, 88 / 176 gives 50 percent.
        assertEquals(50, bar.getProgress());
        // No piano starts until every queued sample has loaded.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Start.report(splash, 88, 176);
        assertEquals(100, bar.getProgress());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashReleasesThePoolAndOpensNoPiano() throws Exception {
        Activity splash = Start.splash();
        // Only 100 of the 176 loads are reported, so loading is still going when Back comes.
        Start.report(splash, 0, 100);
        splash.onBackPressed();
        // 0 is the released state of the pool's player.
        assertEquals(0, (int) ReflectionHelpers.getField(((AppGlobal) splash.getApplication()).getSoundPool(), "mState"));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A settings task that the timer had already begun when Back came loads nothing.
        ((SplashActivity) splash).new SettingsLoadTask().run();
        assertEquals(0, (int) ReflectionHelpers.getField(((AppGlobal) splash.getApplication()).getSoundPool(), "mState"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void returningToTheSplashWhileItLoadsStartsNoSecondLoad() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Start.settle();
        SoundPool pool = controller.get().appGlobal.getSoundPool();
        controller.pause().stop().restart().resume();
        Start.settle();
        // The pool is the same object, so returning to the splash built no second pool.
        assertSame(pool, controller.get().appGlobal.getSoundPool());
    }

    @Test
    public void leavingThePianoKeepsItsWindowForTheNextLaunch() throws Exception {
        ActivityController<MainActivity> controller = Start.launch();
        // Right moves the window from 23 to 24.
        button(controller.get(), 3).performClick();
        controller.pause().stop();
        // Stopping the piano writes the window to keyRange.
        assertEquals(24, prefs().getInt("keyRange", 0));

        MainActivity piano = Start.launch().get();
        // A new launch reads the stored window back and shifts the rows to match.
        assertEquals(24, piano.scrollPiano.getKeyRange());
        assertEquals(-24 * 73, piano.layoutKeyWhiteContent.getX(), 0);
    }
}
