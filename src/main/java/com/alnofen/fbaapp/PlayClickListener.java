/*
 * Starts FbaActivity on owner.romPath with startMode 0 and no state path. A state cell, by
 * contrast, passes mode 1 and the slot's state file.
 */
package com.alnofen.fbaapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alnofen.fba.FbaActivity;

/** Play: starts the emulator on the ROM in mode 0, as the hotkey does. */
class PlayClickListener implements View.OnClickListener {
    final GameDetail owner;

    PlayClickListener(GameDetail activity) {
        owner = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner, FbaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("romPath", owner.romPath);
        bundle.putInt("startMode", 0);
        intent.putExtras(bundle);
        owner.startActivityForResult(intent, 0);
    }
}
