package com.eltetix.pianolearn;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.eltetix.pianolearn.classes.Constants;
import com.eltetix.pianolearn.controls.Key;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share. The piano is 800 x 480: keys 73 px wide, the black row 47 px right of the
 * white one, black keys 141 px deep on the touch layer, and the window starts at key 23.
 */
final class Kit {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Sends the piano's touch layer an event with one pointer, ids 0, 1, ..., for each x, y pair.
     */
    static void touch(MainActivity piano, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        piano.layoutTouch.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * A touch and its release, with one pointer.
     */
    static void tap(MainActivity piano, float x, float y) {
        touch(piano, MotionEvent.ACTION_DOWN, x, y);
        touch(piano, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * The volumes at which the pool played the sample.
     */
    static List<Float> plays(MainActivity piano, int sampleId) {
        List<Float> volumes = new ArrayList<>();
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(piano.appGlobal.getSoundPool()), "playedSounds");
        for (ShadowSoundPool.Playback playback : played) {
            if (playback.soundId == sampleId) volumes.add(playback.leftVolume);
        }
        return volumes;
    }

    static Key key(MainActivity piano, String row, int id) {
        return ReflectionHelpers.<Map<Integer, Key>>getField(piano, "keymap_" + row).get(id);
    }

    /**
     * The drawable resource an ImageView shows, or that of the first child of a key's frame.
     */
    static int image(View view) {
        if (view instanceof ViewGroup) view = ((ViewGroup) view).getChildAt(0);
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * The piano's buttons in the order it adds them: Settings, Reverb, Left, Right, More, Sustain.
     */
    static Button button(MainActivity piano, int index) {
        List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < piano.layoutMainContent.getChildCount(); i++) {
            if (piano.layoutMainContent.getChildAt(i) instanceof Button) buttons.add((Button) piano.layoutMainContent.getChildAt(i));
        }
        return buttons.get(index);
    }

    /**
     * Waits for a Timer thread's fade, up to three seconds.
     */
    static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        return condition.getAsBoolean();
    }
}
