package com.alnofen.fbaapp;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Moves the progress bar with the page's load progress. */
class PageChromeClient extends WebChromeClient {
    final HelpAct owner;

    PageChromeClient(HelpAct act) {
        owner = act;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        owner.progressBar.setProgress(newProgress);
    }
}
