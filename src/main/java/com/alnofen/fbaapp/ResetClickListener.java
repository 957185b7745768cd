package com.alnofen.fbaapp;

import android.view.View;

/** Reset button: restores the default key masks. */
class ResetClickListener implements View.OnClickListener {
    final GameSettingCombiKey owner;

    ResetClickListener(GameSettingCombiKey activity) {
        owner = activity;
    }

    public void onClick(View v) {
        owner.syncKeyMasks();
    }
}
