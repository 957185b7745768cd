/*
 * Starts HelpAct under Robolectric and checks its title view and its webView through the shadow's
 * record of loads, history and reloads. The tests cover which page opens from the intent extras or
 * the locale, how the buttons and the Back key move through history, and how link loads drive the
 * progress bar.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HelpActTest {
    /**
     * The page loaded when no URL is given and the default locale applies.
     */
    static final String EN = "file:///android_asset/about_en.htm";

    static HelpAct start(Intent i) {
        return Robolectric.buildActivity(HelpAct.class, i).setup().get();
    }

    static String title(HelpAct a) {
        // Joins the title text and the last loaded URL with a space, so one assert checks both.
        return ((TextView) a.findViewById(R.id.help_title)).getText() + " " + shadowOf(a.webView).getLastLoadedUrl();
    }

    @Test
    public void pageFromExtrasOrBundledForLocale() throws Exception {
        HelpAct a = start(new Intent().putExtra("WEBVIEW_TITLE", "T").putExtra("WEBVIEW_URL", "http://h/"));
        assertEquals("T http://h/", title(a));
        a = start(null);
        assertEquals(a.getString(R.string.help_default_title) + " " + EN, title(a));
        RuntimeEnvironment.setQualifiers("zh-rCN");
        // Under zh-rCN, a newly started activity loads about.htm, the page without the _en suffix.
        assertEquals("file:///android_asset/about.htm", shadowOf(start(null).webView).getLastLoadedUrl());
        // Opening a bundled page that is missing throws IOException, which fails the test.
        a.getAssets().open("about.htm").close();
        a.getAssets().open("about_en.htm").close();
    }

    @Test
    public void buttonsAndBackKeyWalkHistory() {
        HelpAct a = start(null);
        ShadowWebView w = shadowOf(a.webView);
        w.pushEntryToHistory("p1");
        w.pushEntryToHistory("p2");
        a.findViewById(R.id.help_back).performClick();
        assertEquals("p1", a.webView.getOriginalUrl());
        a.findViewById(R.id.help_forward).performClick();
        assertEquals("p2", a.webView.getOriginalUrl());
        a.findViewById(R.id.help_reload).performClick();
        assertEquals(1, w.getReloadInvocations());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // While there is history to go back to, Back steps to p1 and keeps the activity open. p1
        // is then the oldest entry, so the second Back finishes the activity.
        a.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("p1", a.webView.getOriginalUrl());
        assertFalse(a.isFinishing());
        a.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void linksAndHomeLoadInPlaceWithProgress() {
        HelpAct a = start(null);
        ShadowWebView w = shadowOf(a.webView);
        // A true result means the activity takes the link and loads it in the same WebView.
        assertTrue(w.getWebViewClient().shouldOverrideUrlLoading(a.webView, "http://h/x"));
        assertEquals("http://h/x", w.getLastLoadedUrl());
        // The main looper is run before each visibility check so that work posted to it has taken
        // effect.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        w.getWebChromeClient().onProgressChanged(a.webView, 40);
        assertEquals(40, a.progressBar.getProgress());
        w.getWebViewClient().onPageFinished(a.webView, "http://h/x");
        ShadowLooper.idleMainLooper();
        // When the page finishes, the bar becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        a.findViewById(R.id.help_home).performClick();
        assertEquals(EN, w.getLastLoadedUrl());
    }
}
