/*
 * Drives the cheat screen for sf2, whose three cheats have three, two and one options. setUp
 * writes the ini and calls FbaEmu.soInit for sf2 before building the activity. Icons are compared
 * by their top-left pixel. The test covers choosing options, clearing, which resets each icon, and
 * applying, which fills FbaEmu.activeCheats as cheat index to option index.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import com.alnofen.fba.FbaEmu;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameCheatTest {
    GameCheat act;

    @Before
    public void setUp() throws Exception {
        File ini = new File(EmuConfig.baseDir + "cheats/sf2.ini");
        ini.getParentFile().mkdirs();
        Files.write(ini.toPath(), ("cheat \"Infinite time\"\n0 \"Off\"\n1 \"On\"\n2 \"Max\"\n"
                + "cheat \"God mode\"\n0 \"Off\"\n1 \"On\"\n" + "cheat \"Rapid fire\"\n0 \"On\"\n").getBytes());
        FbaEmu.soInit(0, EmuConfig.baseDir, "", "sf2", 0, RuntimeEnvironment.getApplication());
        act = Robolectric.buildActivity(GameCheat.class).setup().get();
    }

    int icon(Button b) {
        // The first pixel of the left compound drawable stands for the icon, so icons for
        // different states must differ there.
        return ((BitmapDrawable) b.getCompoundDrawables()[0]).getBitmap().getPixel(0, 0);
    }

    @Test
    public void cheatsToggleTakeOptionsClearAndApply() {
        LinearLayout list = act.findViewById(androidx.appcompat.R.drawable.abc_ic_voice_search_api_material);
        assertEquals(3, list.getChildCount());
        Button time = (Button) list.getChildAt(0), god = (Button) list.getChildAt(1);
        assertEquals("God mode", god.getText().toString());
        int off = icon(time);
        time.performClick();
        assertEquals("Max", act.optionSpinner.getItemAtPosition(2));
        act.optionSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        god.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Three distinct pixels: the untouched icon, time with option 2 chosen, and god after one
        // tap.
        assertEquals(3, new HashSet<>(Arrays.asList(off, icon(god), icon(time))).size());
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        act.applyButton.performClick();
        // Time is at option 2 (Max), god at 1 (On), and rapid fire at 0, its only option.
        assertEquals(Map.of(0, 2, 1, 1, 2, 0), FbaEmu.activeCheats);

        act.clearButton.performClick();
        assertEquals(off, icon(time));
        assertEquals(off, icon(god));
        // Emptied here, so the next apply shows that clearing left nothing to set.
        FbaEmu.activeCheats.clear();
        act.applyButton.performClick();
        assertTrue(FbaEmu.activeCheats.isEmpty());
    }

    @Test
    public void touchOutsideCloses() {
        act.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(act.isFinishing());
        // An x of -500 lies outside the window, while 5,5 lies inside.
        act.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -500, 5, 0));
        assertTrue(act.isFinishing());
    }
}
