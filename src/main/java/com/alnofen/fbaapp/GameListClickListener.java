/*
 * Passes every click on the views it is attached to straight to the owner's handleClick.
 */
package com.alnofen.fbaapp;

import android.view.View;

class GameListClickListener implements View.OnClickListener {
    final GameListAct owner;

    GameListClickListener(GameListAct act){
        owner = act;
    }
    public void onClick(View v) {
        owner.handleClick(v);
    }
}
