package com.alnofen.fbaapp;

import android.view.View;

/** Goes forward one page in the help WebView's history, where there is one. */
class NavForwardListener implements View.OnClickListener {
    final HelpAct owner;

    NavForwardListener(HelpAct act) {
        owner = act;
    }

    public void onClick(View v) {
        if (owner.webView.canGoForward()) {
            owner.webView.goForward();
        }
    }
}
