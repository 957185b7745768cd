/*
 * Runs the app's launch chain end to end and checks the ROM copy step under Robolectric. launch
 * follows each started intent until no more come, and nextStarted waits for starts posted from
 * other threads. The copy test first blocks the target folder with a plain file, then deletes it
 * so that a second run can copy. Both tests expect a 22-byte wof3sj.zip.
 */
package com.ads.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnofen.fbaapp.GameDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * Does the host's part for a launcher (-Dlauncher=class, default the splash): builds it, lets its
 * posted delays run, follows each activity it starts and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The texts that the view and the views inside it show. */
    static String texts(View view) {
        // Only TextViews add text, each in brackets: a layout holding TextViews that show A and B
        // gives " [A] [B]".
        String shown = view instanceof TextView ? " [" + ((TextView) view).getText() + "]" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += texts(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    @Test
    public void launch() throws Exception {
        String launcher = System.getProperty("launcher", SplashAdActivity.class.getName());
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), launcher);
        Activity screen = null;
        // Each pass builds the activity named by the last intent, with that intent so its extras
        // arrive. It lets three seconds of posted work run, then waits about a second for the next
        // start.
        while (intent != null) {
            screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("screen: " + screen.getLocalClassName() + " " + intent.getExtras()
                    + texts(screen.getWindow().getDecorView()));
            intent = nextStarted(10);
        }
        // These fixed expectations hold only for the default splash chain.
        if (launcher.equals(SplashAdActivity.class.getName())) {
            File rom = new File(Environment.getExternalStorageDirectory(), "cjroms/com.example.pp/wof3sj.zip");
            assertEquals(GameDetail.class, screen.getClass());
            assertEquals(rom.getAbsolutePath(), ((GameDetail) screen).romPath);
            assertEquals("wof3sj.zip", screen.getIntent().getStringExtra("romTitle"));
            assertEquals(22, rom.length());
        }
    }

    /** The next activity started, waiting up to tries tenths of a second for another thread to start it. */
    static Intent nextStarted(int tries) throws InterruptedException {
        // Each try sleeps 100 ms so another thread can act, then runs the main looper so that a
        // start it posted is made. Ten tries wait about a second, and zero tries check only once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (int i = 0; i < tries && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void copyOpensGameDetailOnlyOnceCopiedAndNotWhenTheFolderIsAFile() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "cjroms/com.example.pp");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        Robolectric.setupActivity(LargeExDataCopyActivity.class);
        assertNull(nextStarted(10));
        // Only create runs here. Nothing may start at once, and up to five seconds are allowed for
        // GameDetail to start once the copy ends.
        folder.delete();
        Activity copy = Robolectric.buildActivity(LargeExDataCopyActivity.class).create().get();
        assertNull(nextStarted(0));
        assertEquals(GameDetail.class.getName(), nextStarted(50).getComponent().getClassName());
        assertEquals(22, new File(folder, "wof3sj.zip").length());
        assertTrue(copy.isFinishing());
    }
}
