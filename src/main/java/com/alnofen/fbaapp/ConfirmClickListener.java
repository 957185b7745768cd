package com.alnofen.fbaapp;

import android.view.View;

/** Confirm button: stores the grid's key masks, the speed and the enabled flag, then closes. */
class ConfirmClickListener implements View.OnClickListener {
    final GameSettingCombiKey owner;

    ConfirmClickListener(GameSettingCombiKey activity) {
        owner = activity;
    }

    public void onClick(View v) {
        owner.collectKeyMasks();
        EmuSettings.combiKeySpeed = owner.keySeekBar.getProgress();
        EmuSettings.combiKeyEnabled = owner.enableCheck.isChecked();
        owner.finish();
    }
}
