/*
 * Tests the settings screen. Both the Menu key and the Settings button open it, and each choice is
 * a pair of check boxes with one of them checked. A click on the other box saves that choice at
 * once, and the piano shows the new choices when it comes back. The piano is paused and stopped
 * while settings are open, as when one screen covers another, and the checks on it come after its
 * restart and resume.
 */
package com.eltetix.pianolearn;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.eltetix.pianolearn.Kit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsOpenShowTheStoredChoicesSaveEachPairAndAreInForceBackOnThePiano() throws Exception {
        ActivityController<MainActivity> controller = Start.launch();
        MainActivity piano = controller.get();
        // The Menu key starts settings. This Intent is taken off the queue so that the button's
        // Intent is the next one.
        piano.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(SettingActivity.class.getName(), shadowOf(piano).getNextStartedActivity().getComponent().getClassName());
        // Index 0 is the Settings button.
        button(piano, 0).performClick();
        Intent open = shadowOf(piano).getNextStartedActivity();
        controller.pause().stop();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();

        // The first run's choices: strip shown, red, step 1, names hidden, vibration off, volume on.
        CheckBox[] stored = {settings.checkScrollShow, settings.checkColorRed, settings.checkKey1, settings.checkKeyNameHide, settings.checkVibrationOff, settings.checkVolumeOn};
        CheckBox[] other = {settings.checkScrollHide, settings.checkColorBlue, settings.checkKey7, settings.checkKeyNameShow, settings.checkVibrationOn, settings.checkVolumeOff};
        // Each click on the other box of a pair checks it and unchecks the stored one.
        for (int i = 0; i < 6; i++) {
            assertTrue(stored[i].isChecked());
            assertFalse(other[i].isChecked());
            other[i].performClick();
            assertTrue(other[i].isChecked());
            assertFalse(stored[i].isChecked());
        }
        // Each pair was saved on its click, before the screen closes.
        assertFalse(prefs().getBoolean("isScrollShow", true));
        assertEquals(1, prefs().getInt("colorId", 0));
        assertEquals(7, prefs().getInt("scrollStep", 0));
        assertTrue(prefs().getBoolean("isKeyName", false));
        assertTrue(prefs().getBoolean("isVibrator", false));
        assertFalse(prefs().getBoolean("isVolume", true));

        // The close image finishes the screen.
        settings.img_close.performClick();
        assertTrue(settings.isFinishing());
        controller.restart().resume();
        // Child 1 of a white key's frame is its name, shown now that key names are on.
        assertEquals(View.VISIBLE, ((ViewGroup) piano.layoutKeyWhiteContent.getChildAt(23)).getChildAt(1).getVisibility());
        assertEquals(View.GONE, piano.scrollPiano.getVisibility());
        assertEquals(R.drawable.blue_line, image(piano.textureLineColor.findViewById(R.id.imgTexture)));
        assertEquals(R.drawable.scroll_blue, image(piano.scrollPiano.findViewById(R.id.imgSelect)));
        tap(piano, 230, 100);
        // With volume by touch off, y 100 plays at 1 rather than 1.4 * 100 / 277.
        assertEquals(List.of(1f), plays(piano, piano.appGlobal.getSoundWhiteIds()[26]));
        // With vibration on, the press vibrates for 100 ms.
        assertEquals(100L, shadowOf((Vibrator) piano.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        button(piano, 3).performClick();
        // Step 7 moves the window from 23 to 30.
        assertEquals(30, piano.scrollPiano.getKeyRange());
    }

    @Test
    public void storedChoicesShowOnTheOtherSideOfEachPair() throws Exception {
        // Every choice is stored on the opposite side from the first run's.
        prefs().edit().putBoolean("isScrollShow", false).putInt("colorId", 1).putInt("scrollStep", 7)
                .putBoolean("isKeyName", true).putBoolean("isVibrator", true).putBoolean("isVolume", false).commit();
        Start.launch();
        // Opened without an Intent from the piano, the screen still shows the stored choices.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (CheckBox box : new CheckBox[] {settings.checkScrollHide, settings.checkColorBlue, settings.checkKey7, settings.checkKeyNameShow, settings.checkVibrationOn, settings.checkVolumeOff}) {
            assertTrue(box.isChecked());
        }
        for (CheckBox box : new CheckBox[] {settings.checkScrollShow, settings.checkColorRed, settings.checkKey1, settings.checkKeyNameHide, settings.checkVibrationOff, settings.checkVolumeOn}) {
            assertFalse(box.isChecked());
        }
    }
}
