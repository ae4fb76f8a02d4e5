/*
 * Tests two helpers on their own. The first is CheckControl, which adds itself to a given
 * FrameLayout at a margin and size and swaps its check image. The second is AppGlobal's preference
 * methods and text scaling. The preference checks read through Kit.prefs, so they show that the
 * application writes to that same named file.
 */
package com.eltetix.pianolearn;

import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.pianolearn.classes.AppGlobal;
import com.eltetix.pianolearn.controls.CheckControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.eltetix.pianolearn.Kit.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void checkControlSitsOnItsParentAtTheGivenPlaceAndSwapsItsImage() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The four numbers become the left margin, top margin, width and height of the control's
        // FrameLayout parameters.
        CheckControl control = new CheckControl(RuntimeEnvironment.getApplication(), parent, 10, 20, 30, 40);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) control.getLayoutParams();
        assertSame(parent, control.getParent());
        assertArrayEquals(new int[] {10, 20, 30, 40}, new int[] {params.leftMargin, params.topMargin, params.width, params.height});
        ImageView check = control.findViewById(R.id.imgCheck);
        // A new control shows the unchecked image.
        assertEquals(R.drawable.uncheck, image(check));
        control.setImage(R.drawable.check);
        assertEquals(R.drawable.check, image(check));
    }

    @Test
    public void appGlobalKeepsValuesInOnePreferencesFileAndScalesNestedText() {
        AppGlobal app = (AppGlobal) RuntimeEnvironment.getApplication();
        // Keys that are absent give back the default passed in.
        assertEquals(7, app.loadInteger("n", 7));
        assertTrue(app.loadBoolean("b", true));
        assertEquals("d", app.loadString("s", "d"));
        app.saveInteger("n", 3);
        app.saveBoolean("b", false);
        app.saveString("s", "x");
        assertEquals(3, prefs().getInt("n", 0));
        assertFalse(prefs().getBoolean("b", true));
        assertEquals("x", prefs().getString("s", null));
        // The load methods then return the saved values instead of their defaults.
        assertEquals(3, app.loadInteger("n", 7));
        assertFalse(app.loadBoolean("b", true));
        assertEquals("x", app.loadString("s", "d"));

        LinearLayout root = new LinearLayout(app);
        FrameLayout frame = new FrameLayout(app);
        RelativeLayout other = new RelativeLayout(app);
        TextView top = new TextView(app), nested = new TextView(app), skipped = new TextView(app);
        for (TextView text : new TextView[] {top, nested, skipped}) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
        root.addView(top);
        root.addView(frame);
        frame.addView(nested);
        root.addView(other);
        other.addView(skipped);
        // A factor of 1.5 turns 10 px into 15 px for the TextView in the root and for the one
        // inside the FrameLayout. The TextView under the RelativeLayout keeps 10 px, so scaling
        // reaches the FrameLayout's child but not the RelativeLayout's.
        app.scaleTextSize(root, 1.5f);
        assertEquals(15f, top.getTextSize(), 0);
        assertEquals(15f, nested.getTextSize(), 0);
        assertEquals(10f, skipped.getTextSize(), 0);
    }
}
