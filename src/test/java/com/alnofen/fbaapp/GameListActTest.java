/*
 * Tests the ROM browser under cjroms/ in external storage. write makes a file along with its
 * folders. loaded idles the main looper until the list has an adapter. name reads a row's name
 * view, built through the adapter. The tests cover name colours, the remembered folder with going
 * up, and opening a ROM, then refreshing the list on return.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GameListActTest {
    final String root = Environment.getExternalStorageDirectory() + "/cjroms/";

    static void write(String path, String text) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
    }

    static GameListAct loaded(GameListAct a) throws Exception {
        // Up to 300 rounds of 10 ms, about three seconds, each one idling the main looper.
        for (int i = 0; i < 300 && a.listView.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    static GameListAct start() throws Exception {
        return loaded(Robolectric.buildActivity(GameListAct.class).setup().get());
    }

    static TextView name(ListView list, int pos) {
        return list.getAdapter().getView(pos, null, list).findViewById(androidx.appcompat.R.drawable.abc_ic_menu_overflow_material);
    }

    static void tap(GameListAct a, int pos) {
        // Clicks with a null view; the position doubles as the id.
        a.listView.performItemClick(null, pos, pos);
    }

    @Test
    public void romNamesColouredByStatesAndNameList() throws Exception {
        write(root + "g/played.zip", "");
        write(root + "g/known.zip", "");
        write(root + "g/other.zip", "");
        write(EmuConfig.stateDir + "played.1", "");
        write(EmuConfig.baseDir + "listcn.txt", "known 已知游戏\n");
        GameListAct a = start();
        // Row 0 goes up, so row 1 is the first entry of cjroms/, a folder shown with a trailing
        // slash.
        assertEquals("com.example.pp/", name(a.listView, 1).getText().toString());
        // Row 2 is g/, which sorts after com.example.pp/ by name.
        tap(a, 2);
        assertEquals(root + "g", a.currentPath);
        // known takes its display name from listcn.txt.
        assertEquals("已知游戏", name(a.listView, 1).getText().toString());
        // Rows sort by file name (known, other, played). Blue is the ROM in the name list, red the
        // one with neither a state nor a list entry, and black the one with a saved state.
        assertEquals(Color.BLUE, name(a.listView, 1).getCurrentTextColor());
        assertEquals(Color.RED, name(a.listView, 2).getCurrentTextColor());
        assertEquals(Color.BLACK, name(a.listView, 3).getCurrentTextColor());
    }

    @Test
    public void folderRememberedAfterRestartAndRowZeroGoesUp() throws Exception {
        new File(root + "a/b").mkdirs();
        GameListAct a = start();
        tap(a, 1);
        // Tapping row 1 twice enters a, then b.
        tap(a, 1);
        assertEquals(root + "a/b", a.currentPath);
        a.finish();
        GameListAct b = start();
        assertEquals(root + "a/b", b.currentPath);
        // b is empty, so its one row is the entry that goes up.
        assertEquals(1, b.listView.getAdapter().getCount());
        tap(b, 0);
        assertEquals(root + "a", b.currentPath);
        assertEquals("b/", name(b.listView, 1).getText().toString());
    }

    @Test
    public void tapOnRomOpensDetailAndListRefreshesOnReturn() throws Exception {
        write(root + "sub/sf2.zip", "");
        ActivityController<GameListAct> c = Robolectric.buildActivity(GameListAct.class).setup();
        GameListAct a = loaded(c.get());
        tap(a, 2);
        tap(a, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GameDetail.class.getName(), i.getComponent().getClassName());
        assertEquals(root + "sub/sf2.zip", i.getStringExtra("romPath"));
        // sf2 has no saved state yet, so it shows red.
        assertEquals(Color.RED, name(a.listView, 1).getCurrentTextColor());
        write(EmuConfig.stateDir + "sf2.0", "");
        // Pausing and resuming reloads the list. The loop waits for a new adapter object, which
        // must then show black for the new state.
        c.pause().resume();
        Object old = a.listView.getAdapter();
        for (int n = 0; n < 300 && a.listView.getAdapter() == old; n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("sf2.zip", name(a.listView, 1).getText().toString());
        assertEquals(Color.BLACK, name(a.listView, 1).getCurrentTextColor());
    }
}
