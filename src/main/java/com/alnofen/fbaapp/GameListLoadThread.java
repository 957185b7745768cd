/*
 * Runs start-up work on a background thread in order: GameHelper init, loading the name list from
 * its data directory, refresh, root directory setup, then listing and showing the current
 * directory.
 */
package com.alnofen.fbaapp;

import com.alnofen.util.FileHelper;

import java.io.File;

class GameListLoadThread extends Thread {
    final GameListAct owner;

    GameListLoadThread(GameListAct activity) {
        owner = activity;
    }

    public void run() {
        GameHelper.init(owner);
        owner.loadNameList(GameHelper.dataDir + "listcn.txt");
        GameHelper.refresh(owner);
        FileHelper.prepareDir(owner, GameHelper.rootDir, owner.dirEntries);
        owner.fileList = FileHelper.listDir(new File(owner.currentPath), owner.fileFilter);
        owner.showList(owner.fileList);
    }
}
