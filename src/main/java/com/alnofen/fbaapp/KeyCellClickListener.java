package com.alnofen.fbaapp;

import android.view.View;

/** Toggles the tapped cell of the key grid, its image and its row's image. */
class KeyCellClickListener implements View.OnClickListener {
    final GameSettingCombiKey owner;

    KeyCellClickListener(GameSettingCombiKey activity) {
        owner = activity;
    }

    public void onClick(View v) {
        for (int row = 0; row < owner.rowCount; row++) {
            for (int col = 0; col < owner.colCount; col++) {
                if (owner.keyGrid[row][col] != v)
                    continue;
                owner.keyChecked[row][col] = !owner.keyChecked[row][col];
                owner.keyGrid[row][col].setImageDrawable(owner.loadDrawable(owner.keyChecked[row][col]
                        ? owner.gridOnDrawables[col] : owner.gridOffDrawables[col]));
                // The row shows "on" while any of its cells is checked.
                owner.keyPressed[row] = false;
                for (int c = 0; c < owner.colCount; c++) {
                    if (owner.keyChecked[row][c])
                        owner.keyPressed[row] = true;
                }
                owner.keyImages[row].setImageDrawable(owner.loadDrawable(owner.keyPressed[row]
                        ? owner.onDrawables[row] : owner.offDrawables[row]));
                return;
            }
        }
    }
}
