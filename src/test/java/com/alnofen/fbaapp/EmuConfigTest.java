/*
 * Checks EmuConfig's ROM-name parsing and the cheat list that GameCheat shows from a per-ROM ini
 * file. cheatsOf sets up GameDetail for the ROM first and only then GameCheat, so the cheats are
 * loaded by the time the cheat screen is built.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.SpinnerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmuConfigTest {
    @Test
    public void romNameDropsFolderAndExtension() {
        // Only the last extension goes: "kof.97.zip" keeps "kof.97", a dot in a folder name is
        // ignored, and a bare name comes back unchanged.
        assertEquals("sf2", EmuConfig.getRomName("/x/sf2.zip"));
        assertEquals("kof.97", EmuConfig.getRomName("/x.y/kof.97.zip"));
        assertEquals("mslug", EmuConfig.getRomName("mslug"));
    }

    static GameCheat cheatsOf(String rom) {
        Intent i = new Intent().putExtra("romPath", EmuConfig.baseDir + rom + ".zip");
        Robolectric.buildActivity(GameDetail.class, i).setup();
        return Robolectric.setupActivity(GameCheat.class);
    }

    // Loaded by GameDetail; stray lines and data after an option name are skipped.
    @Test
    public void cheatsAndOptionsComeFromTheRomsIniFile() throws Exception {
        // Leading spaces still mark a cheat line, so "Level" counts, and the default line adds no
        // option.
        GameListActTest.write(EmuConfig.baseDir + "cheats/wof3sj.ini", "0 \"stray\"\n; note\n"
                + "cheat \"Infinite Lives\"\ndefault 1\n0 \"Off\"\n1 \"On\", 0, 0xFF8123, 0x09\n"
                + "  cheat \"Level\"\n");
        GameCheat c = cheatsOf("wof3sj");
        assertEquals(2, c.cheatButtons.length);
        assertEquals("Infinite Lives", c.cheatButtons[0].getText().toString());
        assertEquals("Level", c.cheatButtons[1].getText().toString());
        c.cheatButtons[0].performClick();
        SpinnerAdapter options = c.optionSpinner.getAdapter();
        assertEquals(2, options.getCount());
        assertEquals("On", options.getItem(1));
    }

    @Test
    public void romWithoutIniFileHasNoCheats() {
        assertEquals(0, cheatsOf("nocheat").cheatButtons.length);
    }
}
