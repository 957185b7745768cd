/*
 * Handles long presses on GameDetail's grid and acts only on state cells.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;

/** A long press on a state cell deletes that slot's state file and reloads the slots. */
class GridLongClickListener implements AdapterView.OnItemLongClickListener {
    final GameDetail owner;

    GridLongClickListener(GameDetail activity) {
        owner = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Patch cells return false, so the long press is not consumed.
        if (parent.getAdapter() != owner.stateAdapter)
            return false;
        // The toast reports whether the delete succeeded. Either way, the slots are reloaded and
        // the grid is told to redraw from the new list.
        if (new File(owner.stateFilePaths.get(position)).delete())
            Toast.makeText(owner, R.string.rm_state_success, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(owner, R.string.rm_state_failed, Toast.LENGTH_SHORT).show();
        owner.reloadStates();
        owner.stateAdapter.notifyDataSetChanged();
        return true;
    }
}
