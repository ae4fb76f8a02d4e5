package com.eltetix.pianolearn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;

import com.eltetix.pianolearn.classes.AppGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does under Robolectric what Android does when the user taps the launcher icon, and
 * ends on the piano screen that the app builds. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Starts the manifest's launcher activity on a landscape display and lets its 500 ms settings
     * timer fire, which queues the samples.
     */
    public static Activity splash() throws Exception {
        RuntimeEnvironment.setQualifiers("w800dp-h480dp-land");
        Context context = RuntimeEnvironment.getApplication();
        Intent tap = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(tap.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, tap).setup().get();
        settle();
        return splash;
    }

    /**
     * Waits for the splash's settings task: its Timer cancels itself as its one task runs, so its
     * thread ends with the task.
     */
    static void settle() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) thread.join(10000);
        }
    }

    /**
     * The device's part: reports the samples queued in places from to to - 1 as loaded, in load
     * order.
     */
    public static void report(Activity splash, int from, int to) {
        ShadowSoundPool pool = shadowOf(((AppGlobal) splash.getApplication()).getSoundPool());
        SparseIntArray queued = ReflectionHelpers.getField(pool, "idToRes");
        for (int i = from; i < Math.min(to, queued.size()); i++) {
            pool.notifyResourceLoaded(queued.valueAt(i), true);
        }
    }

    /**
     * Taps the launcher icon, reports every sample loaded and follows the Intent that the splash
     * starts to the piano, created and resumed.
     */
    public static ActivityController<MainActivity> launch() throws Exception {
        Activity splash = splash();
        report(splash, 0, Integer.MAX_VALUE);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void start() throws Exception {
        MainActivity piano = launch().get();
        AppGlobal app = piano.appGlobal;
        System.out.println("Reached " + piano.getClass().getSimpleName() + " on a " + app.getScreenWidth() + "x"
                + app.getScreenHeight() + " display");
        System.out.println("Keys built: " + piano.layoutKeyWhiteContent.getChildCount() + " white, "
                + piano.layoutKeyBlackContent.getChildCount() + " black slots");
        System.out.println("Settings: reverb " + app.isReverb() + ", sustain " + app.isSustain() + ", scroll strip "
                + app.isScrollShow() + ", scroll step " + app.getScrollStep() + ", key names " + app.isKeyName()
                + ", vibration " + app.isVibrator() + ", colour " + app.getColorId() + ", volume by touch "
                + app.isVolume() + ", first key " + app.getKeyRange());
    }
}
