package com.alnofen.fbaapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps links inside the help WebView and hides the progress when a page has finished. */
class PageWebViewClient extends WebViewClient {
    final HelpAct owner;

    PageWebViewClient(HelpAct act) {
        owner = act;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.loadPage(view, url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        owner.uiHandler.sendEmptyMessage(PageHandler.PAGE_FINISHED);
    }
}
