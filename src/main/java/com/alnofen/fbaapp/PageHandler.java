package com.alnofen.fbaapp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/** Shows the progress bar when a page starts loading (message 0) and hides it when it has finished. */
class PageHandler extends Handler {
    static final int PAGE_FINISHED = 1;

    final HelpAct owner;

    PageHandler(HelpAct act) {
        super(Looper.getMainLooper());
        owner = act;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.progressBar.setVisibility(View.VISIBLE);
        } else if (msg.what == PAGE_FINISHED) {
            owner.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
