package com.alnofen.fbaapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alnofen.fba.FbaActivity;

/** States tab: starts the emulator on the tapped slot's state. Patch grid: toggles the patch. */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final GameDetail owner;

    GridItemClickListener(GameDetail activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getAdapter() == owner.stateAdapter) {
            Intent intent = new Intent();
            intent.setClass(owner, FbaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("romPath", owner.romPath);
            bundle.putInt("startMode", 1);
            bundle.putString("statePath", owner.stateFilePaths.get(position));
            intent.putExtras(bundle);
            owner.startActivityForResult(intent, 0);
            return;
        }
        // selectedIds holds patch indexes, as the tree's boxes do, so both views agree.
        boolean checked = !GameDetail.checkedItems[position];
        GameDetail.checkedItems[position] = checked;
        if (checked)
            owner.selectedIds.add(Long.valueOf(position));
        else
            owner.selectedIds.remove(Long.valueOf(position));
        owner.checkBoxes[position].setChecked(checked);
    }
}
