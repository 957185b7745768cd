package com.alnofen.fbaapp;

import android.widget.CompoundButton;

/** Listener for checkbox state changes — passes the change to the tree adapter's selection. */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final GameDetailTreeAdapter owner;

    CheckedChangeListener(GameDetailTreeAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean checked) {
        // buildRow puts the node id in the tag. This fires for user taps and for setChecked calls
        // alike.
        Long nodeId = (Long) btn.getTag();
        owner.updateSelection(checked, nodeId);
    }
}
