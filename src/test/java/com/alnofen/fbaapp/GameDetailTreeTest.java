/*
 * Exercises the patch tree in GameDetail with two patch files under one group, A. setUp writes
 * them, opens the tree tab, runs the main looper and has the shadow list create its row views, so
 * that labels and box read the list's real children. tap repeats those steps after each click. The
 * tests cover folding the group and toggling a patch, which shows in activity.selectedIds and in
 * the static GameDetail.checkedItems.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnofen.treeview.TreeViewList;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDetailTreeTest {
    private GameDetail activity;
    private TreeViewList tree;

    @Before
    public void setUp() throws Exception {
        // A/B and A/C put both patches in group A; the text after the CRLF is their detail.
        File dir = new File(EmuConfig.baseDir + "ips/wof");
        dir.mkdirs();
        Files.write(new File(dir, "1.ips").toPath(), "A/B\r\nfirst".getBytes());
        Files.write(new File(dir, "2.ips").toPath(), "A/C\r\nsecond".getBytes());
        Intent intent = new Intent().putExtra("romPath", EmuConfig.baseDir + "wof.zip");
        activity = Robolectric.buildActivity(GameDetail.class, intent).setup().get();
        activity.findViewById(androidx.appcompat.R.drawable.abc_list_selector_background_transition_holo_light).performClick();
        tree = activity.findViewById(androidx.appcompat.R.drawable.abc_list_selector_holo_light);
        shadowOf(Looper.getMainLooper()).idle();
        // Creates the child row views that labels and box read.
        shadowOf(tree).populateItems();
    }

    private void tap(int row) {
        shadowOf(tree).performItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(tree).populateItems();
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < tree.getChildCount(); i++)
            labels.add(((TextView) tree.getChildAt(i).findViewById(2131099663)).getText().toString());
        return labels;
    }

    private CheckBox box(int row) {
        return tree.getChildAt(row).findViewById(androidx.appcompat.R.drawable.abc_btn_switch_to_on_mtrl_00012);
    }

    @Test
    public void groupTapFoldsAndUnfolds() {
        assertEquals(View.VISIBLE, tree.getVisibility());
        assertEquals(Arrays.asList("A", "B", "C"), labels());
        // A group row shows no check box.
        assertEquals(View.GONE, box(0).getVisibility());
        tap(0);
        // Folding A hides B and C, and tapping again brings them back in the same order.
        assertEquals(Arrays.asList("A"), labels());
        tap(0);
        assertEquals(Arrays.asList("A", "B", "C"), labels());
    }

    @Test
    public void patchTapTogglesSelection() {
        // Row 2 is C, the second patch, so its id is 1 and index 1 of checkedItems is set.
        tap(2);
        assertTrue(box(2).isChecked());
        assertEquals(Collections.singleton(1L), activity.selectedIds);
        assertTrue(Arrays.equals(new boolean[]{false, true}, GameDetail.checkedItems));
        // A second tap deselects it, emptying the set and clearing the flag.
        tap(2);
        assertFalse(box(2).isChecked());
        assertTrue(activity.selectedIds.isEmpty());
        assertFalse(GameDetail.checkedItems[1]);
    }
}
