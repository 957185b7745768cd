/*
 * Colors each game-list row's name from the path shown in the same row. ROM files found in
 * GameHelper.gameMap are black, unknown ones are blue if the owner reports them supported and red
 * otherwise. Rows that are not ROM files get no color change.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class GameListAdapter extends SimpleAdapter {
    final GameListAct owner;

    public GameListAdapter(GameListAct act, Context context, List<? extends Map<String, ?>> listData, int row, String[] names, int[] ids) {
        super(context, listData, row, names, ids);
        owner = act;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        TextView nameView = (TextView) row.findViewById(androidx.appcompat.R.drawable.abc_ic_menu_overflow_material);
        TextView pathView = (TextView) row.findViewById(2131099677);
        // The path is read back from the text SimpleAdapter has just bound, so this relies on the
        // path column being mapped to this view.
        String path = (String) pathView.getText();
        if (GameHelper.isRomFile(path)) {
            String nickName = GameHelper.getRomName(path);
            // The lookup key is the lower-cased ROM name, so a match is found regardless of the
            // file name's case as long as the map's keys are lower case.
            GameEntry entry = GameHelper.gameMap.get(nickName.toLowerCase());
            if (entry == null) {
                if (owner.isSupported(nickName)) {
                    nameView.setTextColor(Color.BLUE);
                    return row;
                }
                nameView.setTextColor(Color.RED);
                return row;
            }
            nameView.setTextColor(Color.BLACK);
        }
        return row;
    }
}
