package com.alnofen.fbaapp;

import android.view.View;

/** Clear button: unchecks every cheat through GameCheat.resetCheats. */
class ClearCheatsListener implements View.OnClickListener {
    final GameCheat owner;

    ClearCheatsListener(GameCheat activity) {
        owner = activity;
    }

    public void onClick(View v) {
        owner.resetCheats();
    }
}
