/*
 * Drives the combination-key settings screen under Robolectric, after setting the static masks in
 * GameHelper and the settings in EmuSettings. Cell and row-marker state is read from each
 * ImageView's first pixel, so the tests compare colours rather than fixed values. The tests cover
 * toggling and confirming, reset and cancel, and folding rows with a title tap.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import com.example.pp.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSettingCombiKeyTest {
    GameSettingCombiKey act;

    @Before
    public void setUp() {
        // GameHelper's arrays are static and keep their values between tests, so all 16 entries of
        // both are zeroed first.
        for (int i = 0; i < 16; i++) GameHelper.keyMasks[i] = GameHelper.savedKeyMasks[i] = 0;
        // Row r of the grid maps to keyMasks[12 + r] and column c maps to buttonMasks[c], as the
        // confirm asserts show.
        GameHelper.keyMasks[12] = GameHelper.buttonMasks[1]; // row 0: column 1
        EmuSettings.buttonCount = 2;
        EmuSettings.combiKeySpeed = 3;
        EmuSettings.combiKeyEnabled = false;
        act = Robolectric.buildActivity(GameSettingCombiKey.class).setup().get();
    }

    int colour(int id) {
        return ((BitmapDrawable) ((ImageView) act.findViewById(id)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void togglesAndConfirms() {
        int off = colour(R.id.key_cell_0_0), on = colour(R.id.key_cell_0_1);
        assertNotEquals(off, on);
        // A row marker shows the on colour while any cell in its row is set, and row 1 has none
        // yet.
        assertEquals(on, colour(R.id.key_row_0));
        assertEquals(off, colour(R.id.key_row_1));
        act.findViewById(R.id.key_cell_1_2).performClick();
        assertEquals(on, colour(R.id.key_cell_1_2));
        assertEquals(on, colour(R.id.key_row_1));
        act.findViewById(R.id.key_cell_0_1).performClick();
        assertEquals(off, colour(R.id.key_row_0));
        act.findViewById(R.id.key_cell_0_2).performClick();
        act.keySeekBar.setProgress(7);
        act.enableCheck.setChecked(true);
        act.findViewById(R.id.combi_confirm).performClick();
        // Row 0 ends with only column 2 because column 1 was cleared, and row 1 keeps column 2
        // from the first click.
        assertEquals(GameHelper.buttonMasks[2], GameHelper.keyMasks[12]);
        assertEquals(GameHelper.buttonMasks[2], GameHelper.keyMasks[13]);
        assertEquals(GameHelper.keyMasks[13], GameHelper.savedKeyMasks[13]);
        assertEquals(7, EmuSettings.combiKeySpeed);
        assertTrue(EmuSettings.combiKeyEnabled);
        assertTrue(act.isFinishing());
    }

    @Test
    public void resetRestoresDefaultsAndCancelStoresNothing() {
        act.findViewById(R.id.combi_reset).performClick();
        // Reset writes its defaults into keyMasks at once, before any confirm: entry 12 is cleared
        // and entry 7 gets buttonMasks[1].
        assertEquals(0, GameHelper.keyMasks[12]);
        assertEquals(GameHelper.buttonMasks[1], GameHelper.keyMasks[7]);
        assertEquals(0, GameHelper.keyMasks[8]);
        assertEquals(colour(R.id.key_cell_0_0), colour(R.id.key_cell_0_1));
        act.findViewById(R.id.key_cell_0_0).performClick();
        act.findViewById(R.id.combi_cancel).performClick();
        // Cancel does not store the later click on cell 0_0, so the entry that reset cleared stays
        // 0 and combiKeySpeed keeps setUp's 3.
        assertEquals(0, GameHelper.keyMasks[12]);
        assertEquals(3, EmuSettings.combiKeySpeed);
        assertTrue(act.isFinishing());
    }

    @Test
    public void titleTapShowsAndHidesRows4To9() {
        View row9 = act.findViewById(R.id.key_row_layout_9), row3 = act.findViewById(R.id.key_row_layout_3);
        assertEquals(View.GONE, row9.getVisibility());
        act.findViewById(R.id.combi_title).performClick();
        assertEquals(View.VISIBLE, row9.getVisibility());
        act.findViewById(R.id.combi_title).performClick();
        assertEquals(View.GONE, row9.getVisibility());
        assertEquals(View.VISIBLE, row3.getVisibility());
    }
}
