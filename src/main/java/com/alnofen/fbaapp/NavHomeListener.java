/*
 * Sends the help WebView back to pageUrl through loadPage, the same route that followed links
 * take.
 */
package com.alnofen.fbaapp;

import android.view.View;

/** Loads the first help page again. */
class NavHomeListener implements View.OnClickListener {
    final HelpAct owner;

    NavHomeListener(HelpAct act) {
        owner = act;
    }

    public void onClick(View v) {
        owner.loadPage(owner.webView, owner.pageUrl);
    }
}
