package com.alnofen.fbaapp;

import android.view.View;
import android.widget.TextView;

/** Title tap: shows or hides rows 4-9; the title's selected state holds which. */
class TextClickListener implements View.OnClickListener {
    final GameSettingCombiKey owner;
    final TextView titleView;

    TextClickListener(GameSettingCombiKey activity, TextView title) {
        owner = activity;
        titleView = title;
    }

    public void onClick(View v) {
        titleView.setSelected(!titleView.isSelected());
        owner.setRowsVisible(titleView.isSelected());
    }
}
