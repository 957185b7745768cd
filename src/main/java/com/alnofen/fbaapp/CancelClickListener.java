/*
 * Closes the combination-key screen on a click. Unlike Confirm, it stores nothing in EmuSettings
 * or the key masks.
 */
package com.alnofen.fbaapp;

import android.view.View;

/** Cancel button: closes without storing anything. */
class CancelClickListener implements View.OnClickListener {
    final GameSettingCombiKey owner;

    CancelClickListener(GameSettingCombiKey activity) {
        owner = activity;
    }

    public void onClick(View v) {
        owner.finish();
    }
}
