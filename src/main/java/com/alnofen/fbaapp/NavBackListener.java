package com.alnofen.fbaapp;

import android.view.View;

/** Goes back one page in the help WebView's history, where there is one. */
class NavBackListener implements View.OnClickListener {
    final HelpAct owner;

    NavBackListener(HelpAct act) {
        owner = act;
    }

    public void onClick(View v) {
        if (owner.webView.canGoBack()) {
            owner.webView.goBack();
        }
    }
}
