package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

/** Remembers the screenshot shown in the gallery; the context menu's delete reads it. */
class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final GameDetail owner;

    GalleryItemSelectedListener(GameDetail activity) {
        owner = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedStateIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        owner.selectedStateIndex = -1;
    }
}
