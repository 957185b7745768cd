/*
 * Handles taps in the file browser list: id 0 moves up to the parent directory, a directory entry
 * is opened and listed, and any other entry starts a game. Each move stores the new directory
 * through GameHelper before relisting it with the owner's file filter.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

import com.alnofen.util.FileHelper;

import java.io.File;

/** Responds to tapping an item in the game list. */
class GameListItemClickListener implements AdapterView.OnItemClickListener {
    final GameListAct owner;

    GameListItemClickListener(GameListAct activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.hintView != null) {
            owner.hintView.setVisibility(View.INVISIBLE);
        }

        // The item id, not the position, indexes listData below, so the adapter's ids must match
        // listData indices.
        owner.selectedId = (int) id;
        owner.selectedPosition = position;

        // Id 0 is treated as the entry for going up one level.
        if (owner.selectedId == 0) {
            owner.currentPath = owner.getParentPath();
            GameHelper.setCurrentDir(owner, owner.currentPath);
            owner.showList(FileHelper.listDir(new File(owner.currentPath), owner.fileFilter));
        } else {
            // Directories are opened in place; other entries go to startGame()
            String path = (String) owner.listData.get(owner.selectedId).get("GamePath");
            File entry = new File(path);

            if (entry.isDirectory()) {
                owner.currentPath = path;
                GameHelper.setCurrentDir(owner, owner.currentPath);
                owner.showList(FileHelper.listDir(entry, owner.fileFilter));
            } else {
                owner.startGame();
            }
        }
    }
}
