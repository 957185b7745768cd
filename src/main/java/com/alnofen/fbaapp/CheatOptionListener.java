package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

/** The option chosen in the spinner becomes the option of the selected cheat. */
class CheatOptionListener implements AdapterView.OnItemSelectedListener {
    final GameCheat owner;

    CheatOptionListener(GameCheat activity) {
        owner = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedOption = position;
        owner.cheatOptionIndex[owner.selectedCheat] = position;
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
