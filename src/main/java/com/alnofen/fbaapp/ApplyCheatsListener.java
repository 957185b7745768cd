package com.alnofen.fbaapp;

import android.view.View;

/** Apply button: sends the enabled cheats to the emulator through GameCheat.applyCheats. */
class ApplyCheatsListener implements View.OnClickListener {
    final GameCheat owner;

    ApplyCheatsListener(GameCheat activity) {
        owner = activity;
    }

    public void onClick(View v) {
        owner.applyCheats();
    }
}
