package com.alnofen.fbaapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * The detail grid. Mode 0: a cell per saved-state slot with its label. Mode 1: a cell per IPS
 * patch with its description, its image if one lies beside it, and a box showing checked[i].
 */
class StateGridAdapter extends BaseAdapter {
    final GameDetail owner;
    final List<String> paths;
    final String[] labels;
    final boolean[] checked;
    final int mode;

    StateGridAdapter(GameDetail activity, List<String> paths, String[] labels, boolean[] checked, int mode) {
        owner = activity;
        this.paths = paths;
        this.labels = labels;
        this.checked = checked;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String path = paths.get(position);
        if (mode == 0) {
            TextView cell = convertView != null ? (TextView) convertView : new TextView(owner);
            // State labels are indexed by slot, the number after the path's last dot.
            cell.setText(labels[Integer.parseInt(path.substring(path.lastIndexOf('.') + 1))]);
            return cell;
        }
        CheckBox box = convertView != null ? (CheckBox) convertView : new CheckBox(owner);
        // The grid's item click toggles the patch, so the box itself takes no touches.
        box.setFocusable(false);
        box.setClickable(false);
        box.setText(labels[position]);
        box.setChecked(checked[position]);
        box.setCompoundDrawables(null, patchImage(path), null, null);
        owner.checkBoxes[position] = box;
        return box;
    }

    /** The patch's image (its path with .png for its extension), cached by patch path. */
    private Drawable patchImage(String path) {
        Bitmap b = GameDetail.bitmapCache.get(path);
        if (b == null) {
            File f = new File(path.replaceAll("\\.[^./]*$", "") + ".png");
            b = f.exists() ? BitmapFactory.decodeFile(f.getPath()) : null;
            if (b == null)
                return null;
            GameDetail.bitmapCache.put(path, b);
        }
        Drawable d = new BitmapDrawable(owner.getResources(), b);
        d.setBounds(0, 0, owner.thumbWidth, owner.thumbHeight);
        return d;
    }
}
