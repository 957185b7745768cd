/*
 * Runs GameDetail against files placed in a temporary folder. place points EmuConfig's base and
 * state folders there and writes the states, screenshots and patches. restore puts the saved paths
 * back after each test. Helpers build list cells through the adapter, click tab views by id, and
 * read the labels and check boxes of tree rows. The tests cover the tabs, keeping the patch choice
 * in step between tree and grid, deleting a screenshot, opening the emulator, the menu and the
 * detail option.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alnofen.fba.FbaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
    /**
     * Used as view ids: the three tab views, and the check box inside a tree row.
     */
    static final int STATES = androidx.appcompat.R.drawable.abc_list_selector_background_transition_holo_dark;
    static final int TREE = androidx.appcompat.R.drawable.abc_list_selector_background_transition_holo_light;
    static final int PATCHES = androidx.appcompat.R.drawable.abc_list_selector_disabled_holo_dark;
    static final int BOX = androidx.appcompat.R.drawable.abc_btn_switch_to_on_mtrl_00012;

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Read when the instance is created, before place changes them, so restore can put them back.
     */
    final String[] dirs = {EmuConfig.baseDir, EmuConfig.stateDir};

    // Saved states in slots 1 and 3, two screenshots, two patches in one group.
    @Before
    public void place() throws Exception {
        EmuConfig.baseDir = tmp.getRoot() + "/";
        EmuConfig.stateDir = EmuConfig.stateFilePrefix = EmuConfig.baseDir + "states/";
        for (String f : new String[]{"states/wof3sj.0", "states/wof3sj.2", "states/wof3sj_1.png", "states/wof3sj_2.png"})
            write(f, "");
        // The first line of a patch file is its group/name path; after the CRLF comes the detail
        // text, which the tree shows under the detail option.
        write("ips/wof3sj/a.dat", "Fighters/Alpha\r\nfirst detail");
        write("ips/wof3sj/b.dat", "Fighters/Beta\r\nsecond detail");
    }

    @After
    public void restore() {
        EmuConfig.baseDir = dirs[0];
        EmuConfig.stateDir = EmuConfig.stateFilePrefix = dirs[1];
    }

    void write(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes());
    }

    GameDetail start() {
        Intent i = new Intent().putExtra("romPath", EmuConfig.baseDir + "wof3sj.zip").putExtra("romTitle", "wof3sj");
        return Robolectric.buildActivity(GameDetail.class, i).setup().get();
    }

    static View cell(AdapterView<?> list, int pos) {
        // Builds a fresh row through the adapter rather than reading the list's laid-out children.
        return list.getAdapter().getView(pos, null, list);
    }

    static void tab(GameDetail a, int id) {
        a.findViewById(id).performClick();
    }

    static String label(GameDetail a, int row) {
        return ((TextView) cell(a.patchTreeView, row).findViewById(R.id.tree_row_label)).getText().toString();
    }

    static boolean treeBox(GameDetail a, int row) {
        return ((CheckBox) cell(a.patchTreeView, row).findViewById(BOX)).isChecked();
    }

    static String started(ShadowActivity s) {
        return s.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTabShowsWhatWasPlaced() {
        GameDetail a = start();
        assertEquals(2, a.screenshotGallery.getAdapter().getCount());
        assertEquals(2, a.stateGrid.getAdapter().getCount());
        // Cell 1 is wof3sj.2, shown as slot 3.
        assertTrue(((TextView) cell(a.stateGrid, 1)).getText().toString().startsWith("Slot 3:"));
        tab(a, TREE);
        assertEquals(View.VISIBLE, a.patchTreeView.getVisibility());
        // Tree rows: the group Fighters at 0, then Alpha and Beta, all unfolded.
        assertEquals("Fighters", label(a, 0));
        assertEquals("Beta", label(a, 2));
        tab(a, PATCHES);
        assertEquals(View.GONE, a.patchTreeView.getVisibility());
        // On the patches tab the same stateGrid lists patches as check boxes labelled index:path,
        // here 2:Fighters/Beta.
        assertTrue(((CheckBox) cell(a.stateGrid, 1)).getText().toString().startsWith("2:Fighters/Beta"));
    }

    @Test
    public void patchChosenInTreeShowsInGridAndBack() {
        GameDetail a = start();
        tab(a, TREE);
        // Tapping tree row 1, Alpha, selects the first patch, so the grid shows its first box
        // checked.
        a.patchTreeView.performItemClick(cell(a.patchTreeView, 1), 1, 1);
        tab(a, PATCHES);
        assertTrue(((CheckBox) cell(a.stateGrid, 0)).isChecked());
        assertFalse(((CheckBox) cell(a.stateGrid, 1)).isChecked());
        // Tapping both grid cells flips them, so Alpha is off and Beta is on when the tree is
        // shown again.
        a.stateGrid.performItemClick(a.stateGrid.getChildAt(0), 0, 0);
        a.stateGrid.performItemClick(a.stateGrid.getChildAt(1), 1, 1);
        tab(a, TREE);
        assertFalse(treeBox(a, 1));
        assertTrue(treeBox(a, 2));
    }

    @Test
    public void screenshotDeletedFromContextMenu() {
        GameDetail a = start();
        a.screenshotGallery.setPressed(true); // a Gallery offers its menu only while pressed
        a.openContextMenu(a.screenshotGallery);
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 deletes the screenshot shown, so exactly one of the two png files must remain on
        // disk.
        shadowOf(menu).clickOnItem(0);
        assertEquals(1, a.screenshotGallery.getAdapter().getCount());
        assertEquals(1, new File(EmuConfig.stateDir).list((d, n) -> n.endsWith(".png")).length);
    }

    @Test
    public void playStateCellAndHotkeyOpenEmulator() {
        GameDetail a = start();
        ShadowActivity s = shadowOf(a);
        a.playButton.performClick();
        assertEquals(FbaActivity.class.getName(), started(s));
        a.stateGrid.performItemClick(cell(a.stateGrid, 1), 1, 1);
        Intent i = s.getNextStartedActivity();
        assertEquals(FbaActivity.class.getName(), i.getComponent().getClassName());
        // The state path is stateDir plus the state file's name, here wof3sj.2 for the cell
        // tapped.
        assertEquals(EmuConfig.stateDir + "wof3sj.2", i.getStringExtra("statePath"));
        // A key down that matches the second code of the first keyMap row starts the emulator; the
        // key up returns true but starts nothing.
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, EmuConfig.keyMap[0][1])));
        assertEquals(FbaActivity.class.getName(), started(s));
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, EmuConfig.keyMap[0][1])));
        assertNull(s.getNextStartedActivity());
    }

    @Test
    public void menuOpensOptionsAndHelpAndQuitClosesScreens() {
        GameDetail a = start();
        ShadowActivity s = shadowOf(a);
        a.openOptionsMenu();
        Menu menu = s.getOptionsMenu();
        menu.performIdentifierAction(R.id.menu_option, 0);
        assertEquals(OptionAct.class.getName(), started(s));
        menu.performIdentifierAction(R.id.menu_help, 0);
        assertEquals(HelpAct.class.getName(), started(s));
        // An OptionAct started separately must also finish when quit is chosen on GameDetail.
        OptionAct o = Robolectric.setupActivity(OptionAct.class);
        menu.performIdentifierAction(R.id.menu_quit, 0);
        assertTrue(a.isFinishing());
        assertTrue(o.isFinishing());
    }

    @Test
    public void detailOptionSwitchesTreeLabels() {
        GameDetail a = start();
        tab(a, TREE);
        assertEquals("Alpha", label(a, 1));
        ListView prefs = Robolectric.setupActivity(OptionAct.class).getListView();
        // Toggling the first preference switches the labels to the whole patch text, CRLF
        // included. GameDetail picks this up only after the tree tab is left and entered again.
        prefs.performItemClick(cell(prefs, 0), 0, 0);
        tab(a, STATES);
        tab(a, TREE);
        assertEquals("Fighters/Alpha\r\nfirst detail", label(a, 1));
    }
}
