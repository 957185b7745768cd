/*
 * Carries a file array to GameListAct.fillList, which showList posts with runOnUiThread so the
 * list's views change on the UI thread.
 */
package com.alnofen.fbaapp;

import java.io.File;

/** Runs GameListAct.fillList on the UI thread. */
class GameListShowTask implements Runnable {
    final GameListAct owner;
    final File[] files;

    GameListShowTask(GameListAct act, File[] list) {
        owner = act;
        files = list;
    }

    public void run() {
        owner.fillList(files);
    }
}
