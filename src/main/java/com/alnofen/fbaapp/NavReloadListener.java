/*
 * Reloads the page the help WebView shows now, which may differ from pageUrl after links have been
 * followed.
 */
package com.alnofen.fbaapp;

import android.view.View;

/** Reloads the current help page. */
class NavReloadListener implements View.OnClickListener {
    final HelpAct owner;

    NavReloadListener(HelpAct act) {
        owner = act;
    }

    public void onClick(View v) {
        owner.webView.reload();
    }
}
