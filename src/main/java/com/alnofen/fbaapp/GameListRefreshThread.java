/*
 * Runs GameHelper.refresh on a background thread, then shows the owner's existing file list again.
 */
package com.alnofen.fbaapp;

class GameListRefreshThread extends Thread {
    final GameListAct owner;

    GameListRefreshThread(GameListAct activity) {
        owner = activity;
    }

    public void run() {
        GameHelper.refresh(owner);
        owner.showList(owner.fileList);
    }
}
