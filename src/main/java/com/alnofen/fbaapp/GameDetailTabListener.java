/*
 * Switches the detail screen among three views according to which radio id is checked: a state
 * grid, a patch tree, and the same grid rebound to the patch adapter. Each branch sets the owner's
 * resumed flag and selectedPosition, shows one of patchTreeView and stateGrid while hiding the
 * other, and notifies the matching adapter so its rows rebuild.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.RadioGroup;

/** Switches the detail view between its tabs. */
class GameDetailTabListener implements RadioGroup.OnCheckedChangeListener {
    final GameDetail owner;

    GameDetailTabListener(GameDetail activity) {
        owner = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedRadioId) {
        if (checkedRadioId == androidx.appcompat.R.drawable.abc_list_selector_background_transition_holo_dark) {
            owner.resumed = false;
            owner.selectedPosition = -1;
            owner.stateGrid.setAdapter(owner.stateAdapter);
            owner.stateAdapter.notifyDataSetChanged();
            owner.patchTreeView.setVisibility(View.GONE);
            owner.stateGrid.setVisibility(View.VISIBLE);
            owner.stateGrid.invalidate();

        } else if (checkedRadioId == androidx.appcompat.R.drawable.abc_list_selector_background_transition_holo_light) {
            owner.resumed = true;
            // selectedPosition is remapped here: -1, set by the first branch, becomes 1, and 0,
            // set by the third branch, becomes 2; any other value is kept.
            if (owner.selectedPosition == -1) {
                owner.selectedPosition = 1;
            } else if (owner.selectedPosition == 0) {
                owner.selectedPosition = 2;
            }
            owner.patchTreeView.setVisibility(View.VISIBLE);
            // The stored preference picks flat mode, in which the tree adapter labels each patch
            // with its description instead of its name; the notify that follows makes the visible
            // rows relabel.
            if (GameHelper.getBoolean(owner, "PREF_IPS_DETAIL2", false)) {
                owner.treeAdapter.setFlatMode(true);
            } else {
                owner.treeAdapter.setFlatMode(false);
            }
            owner.treeAdapter.notifyDataSetChanged();
            owner.patchTreeView.invalidate();
            owner.stateGrid.setVisibility(View.GONE);

        } else if (checkedRadioId == androidx.appcompat.R.drawable.abc_list_selector_disabled_holo_dark) {
            owner.resumed = true;
            owner.selectedPosition = 0;
            // stateGrid is reused with patchAdapter, so returning to the first view depends on
            // that branch putting stateAdapter back.
            owner.stateGrid.setAdapter(owner.patchAdapter);
            owner.patchAdapter.notifyDataSetChanged();
            owner.patchTreeView.setVisibility(View.GONE);
            owner.stateGrid.setVisibility(View.VISIBLE);
            owner.stateGrid.invalidate();
        }
    }
}
